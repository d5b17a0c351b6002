package phonelogin.ui

import app.subscribe.ui2.ColoredClickableSpan as ThrottledClickListener
import android.view.View
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag
import kotlin.jvm.internal.Ref

class PrivacyClickListener2(
    interval: Int,
    val frag: PlNoSmsFrag,
    val ref: Ref.ObjectRef<String>,
    val privacyName: String
) : ThrottledClickListener(interval) {
    override fun onClick(view: View) {
        try {
            // ref.element is read on each click, so later changes to the ref take effect. Any
            // exception is swallowed.
            frag.clickPrivacy(ref.element, privacyName)
        } catch (e: Exception) {
        }
    }
}
