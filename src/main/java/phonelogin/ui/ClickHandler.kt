/*
 * Handles a click in one of two ways chosen by mode: mode 0 toggles the view's selected state as
 * the SMS page's privacy checkbox, and any other mode clears the phone input.
 */
package phonelogin.ui

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag

internal class ClickHandler(private val mode: Int, private val target: Any) : (View) -> Unit {
    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                v.isSelected = !v.isSelected
                (target as PlNoSmsFrag).privacyChecked = v.isSelected
                // Copies the choice into PhoneLoginHelper's shared state; if target is not the
                // type its mode expects, the cast throws ClassCastException.
                PhoneLoginHelper.smsPrivacyState = (target as PlNoSmsFrag).privacyChecked
            }
            else -> {
                // target holds the phone input binding; clears the typed number
                (target as PhoneInputBinding).etInputPhone.setText("")
            }
        }
    }
}
