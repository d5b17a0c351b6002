package phonelogin.ui

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

/** The privacy box of the phone input page: each tap toggles it, into the page and the shared state. */
class PrivacyCheckListener(private val frag: PlPhoneInputFrag) : (View) -> Unit {
    override fun invoke(v: View) {
        // Toggled first, so both copies below get the new state, not the old one.
        v.isSelected = !v.isSelected
        frag.smsPrivacyChecked = v.isSelected
        PhoneLoginHelper.smsPrivacyState = v.isSelected
    }
}
