/*
 * Forwards a click to the login callback's onAliLogin with "sms_login"; it does nothing when no
 * callback is set.
 */
package phonelogin.ui

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper

internal object SmsLoginClickAction : (View) -> Unit {
    override fun invoke(view: View) {
        PhoneLoginHelper.mPlCallback?.onAliLogin("sms_login")
    }
}
