/*
 * Click handler that starts payment for the VIP expire dialog's exit product.
 */
package app.subscribe.ui2

import android.view.View
import com.base.subscribe.module.product.dialog.VipExpireDialog

/**
 * VIP 到期付费点击操作 Action 处理类
 */
class VipExpirePayClickAction(private val dialog: VipExpireDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        // The pay channel comes from the product's SKU. If the product or its SKU is null, channel
        // 1 is used and the possibly null product is still passed to startPay.
        dialog.run {
            // 获取商品信息
            val product = exitProduct
            // 获取 SKU 信息
            val sku = product?.sku
            // 获取支付方式
            val payWay = if (product != null && sku != null) sku.payChannel else 1
            // 开始支付
            startPay(product, payWay)
        }
    }
}
