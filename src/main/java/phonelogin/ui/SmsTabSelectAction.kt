/*
 * Marks the fragment's agree view as selected if its binding exists, then calls the optional
 * callback's onHuaweiLogin with "sms_login".
 */
package phonelogin.ui

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

class SmsTabSelectAction(private val frag: PlPhoneInputFrag) : () -> Unit {
    override fun invoke() {
        frag.binding?.multipleIvAgree?.apply {
            isSelected = true
        }
        PhoneLoginHelper.mPlCallback?.onHuaweiLogin("sms_login")
    }
}
