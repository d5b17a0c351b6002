/*
 * A one-argument callback whose action is chosen by type; target is cast to the class that type
 * needs, so a mismatch throws. Type 0 handles a SingleProductFragment load failure by logging it
 * and showing a network error dialog. Type 1 handles the SMS login click in PlPhoneInputFrag. Any
 * other type dismisses a ConfirmDialog.
 */
package app.subscribe.ui2

import android.view.View
import app.pay.ui.SingleProductFragment
import app.subscribe.dialogs.NetErrorDialog
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import phonelogin.ui.ConfirmDialog
import phonelogin.ui.SmsTabSelectAction

/** 加载异常处理及登录相关点击处理 */
internal class DialogClickAction(
    private val target: View.OnCreateContextMenuListener,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(throwable: Any?) {
        when (type) {
            0 -> {
                // For type 0 the argument must be a Throwable; a null message is logged as an
                // empty string.
                val error = throwable as Throwable
                (target as SingleProductFragment).run {
                    dismissLoading()
                    AppLogger.debug(
                        "SingleProductFragment",
                        "initData() 异常 = ${error.message ?: ""}"
                    )
                    dismissLoading()
                    // The error dialog is shown only if the fragment still has a context.
                    context?.let { ctx ->
                        NetErrorDialog(ctx, DialogDismissCallback(this)).show()
                    }
                }
            }

            1 -> {
                // With the flag set, login starts only if SMS privacy is already checked;
                // otherwise a ConfirmDialog asks first. With the flag unset, login starts at once.
                // A null mPlCallback skips the login call.
                if (PhoneLoginHelper.mShowPrivateDialogForHuawei) {
                    (target as PlPhoneInputFrag).apply {
                        if (smsPrivacyChecked) {
                            PhoneLoginHelper.mPlCallback
                                ?.onHuaweiLogin("sms_login")
                        } else {
                            ConfirmDialog(requireContext(), SmsTabSelectAction(this)).show()
                        }
                    }
                } else {
                    PhoneLoginHelper.mPlCallback
                        ?.onHuaweiLogin("sms_login")
                }
            }

            else -> (target as ConfirmDialog).dismiss()
        }
    }
}
