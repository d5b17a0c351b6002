/*
 * Implements a one-argument callback whose argument is ignored; kind decides how captured is cast
 * and used, and a mismatched type fails with a ClassCastException only when invoked.
 */
package app.subscribe.ui2

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag
import phonelogin.ui.ConfirmDialog

// kind 0 and 1 forward a failure to an optional callback, any other kind handles the SMS login click
class PhoneLoginCallbackLambda(
    val kind: Int,
    val captured: Any?
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 ->{
                // Reports false to the optional callback.
                val fn = captured as ((Boolean) -> Unit)?
                fn?.invoke(false)
            }
            1 ->{
                val fn = captured as (() -> Unit)?
                fn?.invoke()
            }
            else ->{
                // With the privacy dialog flag off, or the fragment's privacy box ticked,
                // sms_login goes straight to the callback. Only a flag that is on with an unticked
                // box shows the confirm dialog.
                if (!PhoneLoginHelper.mShowPrivateDialogForHuawei) {
                    PhoneLoginHelper.mPlCallback?.onHuaweiLogin("sms_login")
                    return
                }

                val plNoSmsFrag = captured as PlNoSmsFrag

                if (plNoSmsFrag.privacyChecked) {
                    PhoneLoginHelper.mPlCallback?.onHuaweiLogin("sms_login")
                    return
                }

                // Confirming runs FragmentActionLambda2 on the same fragment with 2.
                val dialog = ConfirmDialog(
                    plNoSmsFrag.requireContext(),
                    { FragmentActionLambda2(plNoSmsFrag, 2).invoke() }
                )
                dialog.show()
            }
        }
    }
}
