package phonelogin.ui

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

// type 0 handles a click in the verify input page, any other type a click in the dialog
class ClickHandlerLambda(
    private val owner: View.OnCreateContextMenuListener,
    private val type: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        when (type) {
            0 -> {
                // The resend callback fires before initData reloads the page.
                PhoneLoginHelper.mPlCallback?.onResendVerifyCode()
                (owner as PlVerifyInputFrag).initData()
            }
            else -> {
                val dialog = owner as ConfirmDialog
                // onConfirm runs while the dialog is still showing.
                dialog.onConfirm.invoke()
                dialog.dismiss()
            }
        }
    }
}
