/*
 * Click action that calls the optional login callback's onWeChatLogin with "sms_login"; when no
 * callback is set, nothing happens.
 */
package phonelogin.ui

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper

object SmsLoginClickAction2 : (View) -> Unit {
    override fun invoke(p1: View) {
        PhoneLoginHelper.mPlCallback?.onWeChatLogin("sms_login")
    }
}
