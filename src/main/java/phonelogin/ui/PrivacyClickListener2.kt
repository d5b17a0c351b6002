/*
 * ColoredClickableSpan subclass that passes its interval to the superclass. On click it forwards
 * ref and privacyName to PlNoSmsFrag.clickPrivacy.
 */
package phonelogin.ui

import app.subscribe.ui2.ColoredClickableSpan as ThrottledClickListener
import android.view.View
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag
import kotlin.jvm.internal.Ref

class PrivacyClickListener2(
    interval: Int,
    val frag: PlNoSmsFrag,
    val ref: String,
    val privacyName: String?
) : ThrottledClickListener(interval) {
    override fun onClick(view: View) {
        try {
            // Any exception is swallowed.
            frag.clickPrivacy(ref, privacyName)
        } catch (e: Exception) {
        }
    }
}
