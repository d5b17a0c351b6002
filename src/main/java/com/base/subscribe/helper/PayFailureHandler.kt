/*
 * Reports a failed payment by showing a short toast chosen from the error code. It then passes the
 * product, rebuilt for the pay channel, with the code and message to the helper's callback when
 * one is set.
 */
package com.base.subscribe.helper

import android.app.Activity
import android.widget.Toast

import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.tools.pay.entity.Sku

/**
 *支付失败回调
 */
class PayFailureHandler(
    private val payChannel: Int,
    private val activity: Activity,
    private val product: ProductEntity,
    private val helper: SubBaseHelper
) : (Sku, Int, String?) -> Unit {
    override fun invoke(sku: Sku, code: Int, errMsg: String?) {
        // Only code -2 picks the cancel text; every other code, -1 included, shows the general
        // payment error.
        val showErrInfo = if (code == -2) {
            R.string.sub_str_vip_pay_cancel
        } else {
            R.string.str_vip_pay_error
        }
        Toast.makeText(
            activity,
            showErrInfo,
            Toast.LENGTH_SHORT
        ).show()
        helper.subCallback?.payFailed(product.createRealPayProductEntity(payChannel), code, errMsg)
    }
}
