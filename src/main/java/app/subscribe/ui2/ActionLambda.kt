/*
 * A no-argument callback for MultProductFragment whose action depends on type. Type 0 ticks the
 * agreement checkbox and pays for the given product with the selected channel. Any other type
 * rebuilds the product list's layout manager and re-attaches its adapter.
 */
package app.subscribe.ui2

import app.pay.ui.MultProductFragment
import app.pay.ui.recyclerView
import com.base.subscribe.bean.ProductEntity

internal class ActionLambda(
    private val owner: MultProductFragment,
    private val value: Any?,
    private val type: Int
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> {
                owner.binding.checkBox.isChecked = true
                // For type 0, value must be a ProductEntity, or the cast throws.
                owner.handlePay(value as ProductEntity, owner.selectedPayChannel)
            }

            else -> {
                // For other types, value must be a MutableList.
                owner.binding.recyclerView.layoutManager = owner.createLayoutManager(value as MutableList<*>)
                owner.binding.recyclerView.adapter = null // 先置空再设置，强制重新绑定
                owner.binding.recyclerView.adapter = owner.productAdapter
            }
        }
    }
}
