/*
 * Handles a failed payment for one product of a MultProductFragment. It toasts a cancel message
 * for code -2 and a generic error for any other code, then calls PaySdkManager.getShowPrice for
 * the captured sku with a no-op callback. If the page has a subCallback, it gets the page source,
 * the product built for this index, the code, and the message, with a null message passed on as an
 * empty string.
 */
package app.subscribe.ui2

import android.widget.Toast
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.tools.pay.entity.Sku
import app.pay.ui.MultProductFragment

class PayFailureHandler(
    private val index: Int,
    private val entity: ProductEntity,
    private val payPage: MultProductFragment,
    private val sku: Sku
) : Function3<Sku, Int, String?, Unit> {
    override fun invoke(failedSku: Sku, code: Int, msg: String?) {
        val tipId = if (code == -2) R.string.sub_str_vip_pay_cancel else R.string.str_vip_pay_error
        Toast.makeText(payPage.context, tipId, Toast.LENGTH_SHORT).show()
        val position = payPage.source
        PaySdkManager.getShowPrice(sku, NoOpStringAction)
        val callback = payPage.subCallback
        callback?.payFailed(
            position,
            entity.createRealPayProductEntity(index),
            code,
            msg ?: ""
        )
    }
}
