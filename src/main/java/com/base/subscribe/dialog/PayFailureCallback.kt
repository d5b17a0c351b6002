/*
 * Failure callback that doPay passes to PaySdk.pay. It shows a cancel toast for error code -2 and
 * a generic pay-error toast otherwise. It then reports payFailed with the channel-specific
 * product, turning a null message into an empty string.
 */
package com.base.subscribe.dialog

import android.widget.Toast
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.tools.pay.entity.Sku

// Sku, 错误码, 错误消息
class PayFailureCallback(private val channel: Int, private val product: ProductEntity, private val dialog: BaseSubDialog) : Function3<Sku, Int, String?, Unit> {
    override fun invoke(p1: Sku, errorCode: Int, errorMessage: String?) {
        Toast.makeText(
            dialog.context,
            if (errorCode == -2) R.string.sub_str_vip_pay_cancel else R.string.str_vip_pay_error,
            Toast.LENGTH_SHORT
        ).show()
        dialog.callback?.payFailed(product.createRealPayProductEntity(channel), errorCode, errorMessage ?: "")
    }
}
