/*
 * Runs one of three fragment actions chosen by the action code. Code 0 finishes the single-product
 * fragment's host activity, code 1 returns a new loading dialog for that activity, and any other
 * code marks the no-SMS login page's agreement as selected and starts a login through the global
 * login callback.
 */
package app.subscribe.ui2

import androidx.fragment.app.Fragment
import app.pay.ui.SingleProductFragment
import app.subscribe.dialogs.LoadingDialog
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag

class FragmentActionLambda2(val fragment: Fragment, val action: Int): () -> Any {
    override fun invoke(): Any {
        when(action) {
            0 -> {
                (fragment as SingleProductFragment).run { requireActivity().finish() }
            }
            1 -> {
                (fragment as SingleProductFragment).run { return LoadingDialog(requireActivity()) }
            }
            else -> {
                (fragment as PlNoSmsFrag).run { binding?.multipleIvAgree?.isSelected = true; PhoneLoginHelper.mPlCallback?.onHuaweiLogin("sms_login") }
            }
        }
        // Codes 0 and the default reach this line and return Unit; only code 1 returns early with
        // the dialog.
        return Unit
    }
}
