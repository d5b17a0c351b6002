/*
 * Adapts the exit-detainment dialog's callback to the fragment's subscription callback, adding the
 * fragment's source where the receiver takes one. Every forward is skipped while subCallback is
 * null. A successful payment also shows the buy-success dialog, and closing finishes the dialog's
 * activity.
 */
package app.pay.ui

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog

class VipDialogCallback(private val fragment: MultProductFragment, private val dialog: VipExitDetainmentDialog) :
    BaseSubDialog.SubDialogCallback {
    override fun clickClose() {
        // Finishes the activity hosting the dialog, or does nothing when the dialog has no
        // activity.
        dialog.activity?.finish()
    }

    override fun clickPay(p: ProductEntity?) {
        fragment.subCallback?.clickPay(fragment.source, p)
    }

    override fun loginSuccess(userInfo: UserInfo) {
        fragment.subCallback?.loginSuccess(userInfo)
    }

    override fun payFailed(p: ProductEntity, errorCode: Int, errorMsg: String) {
        fragment.subCallback?.payFailed(
            fragment.source, p, errorCode, errorMsg
        )
    }

    override fun paySuccess(p: ProductEntity) {
        fragment.subCallback?.paySuccess(fragment.source, p)
        // Shown even when subCallback is null.
        fragment.showBuySuccessDialog(p)
    }

    override fun onLogin(): Boolean {
        // Reports no login handling when there is no callback.
        return fragment.subCallback?.onLogin(true) ?: false
    }

    override fun onDismiss() {
    }
}
