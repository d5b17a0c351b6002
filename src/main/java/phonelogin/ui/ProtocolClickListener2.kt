/*
 * Clickable span that forwards a click to the fragment's clickProtocol with the stored ref and
 * optional type, and passes windowSize on to its parent class.
 */
package phonelogin.ui

import app.subscribe.ui2.ColoredClickableSpan as ThrottledClickListener
import android.view.View
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag
import kotlin.jvm.internal.Ref

class ProtocolClickListener2(
    windowSize: Int,
    private val frag: PlNoSmsFrag,
    private val ref: String,
    private val type: String?
) : ThrottledClickListener(windowSize) {
    /**
     * Any exception from clickProtocol is swallowed.
     */
    override fun onClick(view: View) {
        try {
            frag.clickProtocol(ref, type)
        } catch (e: Exception) {
        }

    }
}
