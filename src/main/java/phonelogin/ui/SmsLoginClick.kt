/*
 * Click handler that reports "sms_login" to onHuaweiLogin, doing nothing without a callback.
 */
package phonelogin.ui

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper

object SmsLoginClick : (View) -> Unit {
    override fun invoke(view: View) {
        val callback = PhoneLoginHelper.mPlCallback
        callback?.onHuaweiLogin("sms_login")
    }
}
