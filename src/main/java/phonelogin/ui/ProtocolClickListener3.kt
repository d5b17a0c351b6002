package phonelogin.ui

import app.subscribe.ui2.ColoredClickableSpan as ThrottledClickListener
import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlin.jvm.internal.Ref

class ProtocolClickListener3(
    interval: Int,
    val frag: PlPhoneInputFrag,
    val ref: Ref.ObjectRef<String>,
    val protocolName: String
) : ThrottledClickListener(interval) {
    override fun onClick(view: View) {
        try {
            // ref.element is read on each click, so later changes to the ref take effect. Any
            // exception is swallowed.
            frag.clickProtocol(ref.element, protocolName)
        } catch (e: Exception) {

        }
    }
}
