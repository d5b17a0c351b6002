package phonelogin.ui

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper

object OtherLoginClick : (View) -> Unit {
    override fun invoke(view: View) {
        val callback = PhoneLoginHelper.mPlCallback
        // This passes the same "sms_login" tag as SmsLoginClick, but to onAliLogin.
        callback?.onAliLogin("sms_login")
    }
}
