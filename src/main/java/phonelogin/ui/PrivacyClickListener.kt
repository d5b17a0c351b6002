package phonelogin.ui

import app.subscribe.ui2.ColoredClickableSpan as ThrottledClickListener
import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlin.jvm.internal.Ref

/**
 * Opens the privacy page of the phone input page under the label textRef.
 */
class PrivacyClickListener(
    interval: Int,
    private val fragment: PlPhoneInputFrag,
    private val textRef: String,
    private val protocolName: String?
) : ThrottledClickListener(interval) {
    override fun onClick(view: View) {
        // Any failure inside clickPrivacy is swallowed so a click can't crash the page.
        try {
            fragment.clickPrivacy(textRef, protocolName)
        } catch (_: Exception) {
        }
    }
}
