/*
 * Click listener bound to one SKU and its container view; each click passes both to the pay
 * activity's selectSku.
 */
package app.login

import android.view.View
import android.widget.FrameLayout
import com.torravia.cammark.team.pay.TeamPayActivity
import com.tools.pay.entity.Sku

class SkuItemClickListener(
    private val activity: TeamPayActivity,
    private val container: FrameLayout,
    private val item: Sku,
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.selectSku(container, item)
    }

}
