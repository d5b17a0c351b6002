/*
 * A no-argument callback that ticks the exit dialog's agreement checkbox, then pays for the
 * dialog's exitProduct. The entity is used only to pick the pay channel from its sku.
 */
package app.subscribe.ui2

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog

/**
 * 函数：勾选复选框后发起支付
 */
internal class DetainmentPayAction(
    private val dialog: VipExitDetainmentDialog,
    private val entity: ProductEntity
) : Function0<Unit> {
    override fun invoke() {
        dialog.viewBinding.agreeCheckBox.isChecked = true
        dialog.startPay(dialog.exitProduct, entity.sku.payChannel)
    }

}
