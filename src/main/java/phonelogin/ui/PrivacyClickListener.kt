package phonelogin.ui

import app.subscribe.ui2.ColoredClickableSpan as ThrottledClickListener
import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlin.jvm.internal.Ref

/**
 * The label is read from textRef when clicked, not when constructed, so later changes to element
 * are picked up.
 */
class PrivacyClickListener(
    interval: Int,
    private val fragment: PlPhoneInputFrag,
    private val textRef: Ref.ObjectRef<String>,
    private val protocolName: String
) : ThrottledClickListener(interval) {
    override fun onClick(view: View) {
        // Any failure inside clickPrivacy is swallowed so a click can't crash the page.
        try {
            fragment.clickPrivacy(textRef.element, protocolName)
        } catch (_: Exception) {
        }
    }
}
