/*
 * When the agreement box is ticked, it logs a pay_click event and starts payment on the product's
 * sku pay channel. Otherwise, it shows a ProtocolDialog for exitProduct whose confirmation goes to
 * DetainmentPayAction, and stores that dialog in exitDialog.
 */
package app.subscribe.ui2

import android.view.View
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import subscribe.ui.ProtocolDialog
import lifecycle.Analytics

class VipExitClickAction(private val dialog: VipExitDetainmentDialog,
                         private val product: ProductEntity) : Function1<View, Unit> {
    override fun invoke(it: View) {

        if (dialog.viewBinding.agreeCheckBox.isChecked) {
            // 已勾选，执行支付逻辑
            val payChannel = product.sku.payChannel
            // 上报支付点击
            Analytics.trackEvent("pay_click")
            // 开始支付
            dialog.startPay(product, payChannel)
        } else {
            val dia = dialog.exitDialog
            // A dialog that is already showing is left as it is, so repeated taps do not stack
            // dialogs.
            if (dia != null && dia.isShowing) return
            if (dialog.exitProduct != null) {
                val exitContext = dialog.context
                if (exitContext != null) {
                    val protocolDialog = ProtocolDialog(exitContext, dialog.exitProduct!!,
                        DetainmentPayAction(dialog, dialog.exitProduct!!))
                    protocolDialog.themeRes = dialog.memberNoticeTheme
                    dialog.exitDialog = protocolDialog
                }
            }
            // With no exitProduct or no context, the previously stored exitDialog, if any, is
            // shown instead.
            dialog.exitDialog?.show()
        }
    }
}
