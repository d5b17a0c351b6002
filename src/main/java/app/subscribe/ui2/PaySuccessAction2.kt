/*
 * After a purchase, finishes the fragment's activity if one is attached. It then passes the source
 * and a real-pay product for the selected channel to the subscription callback.
 */
package app.subscribe.ui2

import app.pay.ui.MultProductFragment
import com.base.subscribe.bean.ProductEntity

/**
 * 支付成功 Action 处理类
 */
class PaySuccessAction2(
    private val fragment: MultProductFragment,
    private val product: ProductEntity
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
        fragment.subCallback?.paySuccess(
            fragment.source,
            product.createRealPayProductEntity(fragment.selectedPayChannel)
        )
    }
}
