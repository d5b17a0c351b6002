/*
 * ColoredClickableSpan subclass that passes its interval to the superclass. On click it forwards
 * ref and protocolName to PlPhoneInputFrag.clickProtocol.
 */
package phonelogin.ui

import app.subscribe.ui2.ColoredClickableSpan as ThrottledClickListener
import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlin.jvm.internal.Ref

class ProtocolClickListener3(
    interval: Int,
    val frag: PlPhoneInputFrag,
    val ref: String,
    val protocolName: String?
) : ThrottledClickListener(interval) {
    override fun onClick(view: View) {
        try {
            // Any exception is swallowed.
            frag.clickProtocol(ref, protocolName)
        } catch (e: Exception) {

        }
    }
}
