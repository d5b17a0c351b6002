/*
 * Click handler that passes the reason "sms_login" to mPlCallback's onHonorLogin; a null callback
 * makes it a no-op.
 */
package phonelogin.ui

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper

internal object SmsLoginClickHandler : (View) -> Unit {
    override fun invoke(view: View) {
        val reason = "sms_login"
        PhoneLoginHelper.mPlCallback?.onHonorLogin(reason)
    }
}
