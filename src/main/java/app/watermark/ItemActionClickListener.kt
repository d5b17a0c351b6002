/*
 * Click listener bound to one row: it passes its stored position and template to the adapter's
 * onCheckClick, and does nothing while that is null.
 */
package app.watermark

import android.view.View
import app.watermark.model.CustomWatermarkTemplate

class ItemActionClickListener(
    private val adapter: TemplateAdapter,
    private val position: Int,
    private val item: CustomWatermarkTemplate
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        adapter.onCheckClick?.invoke(position, item)
    }

}
