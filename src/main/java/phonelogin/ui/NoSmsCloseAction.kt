/*
 * Closing action for the no-SMS page: it reports a cancelled "sms_login" to the login callback, if
 * one is set, then finishes the host Activity.
 */
package phonelogin.ui

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag

internal class NoSmsCloseAction(private val fragment: PlNoSmsFrag) : (View) -> Unit {
    override fun invoke(view: View) {
        // requireActivity throws when the fragment is detached, and that exception is swallowed
        // here.
        try {
            PhoneLoginHelper.mPlCallback?.onLoginCancel("sms_login")
            fragment.requireActivity().finish()
        } catch (_: Exception) {
        }
    }
}
