/*
 * Span click that opens a web page for PhoneLoginHelper's privacy protocol URL, titled by the
 * string held in ref, using the dialog's context.
 */
package phonelogin.ui

import app.subscribe.ui2.ColoredClickableSpan as ThrottledClickListener
import android.view.View
import androidx.core.os.bundleOf
import app.subscribe.ui2.CommonUtils
import com.callaren.phonelogin.PhoneLoginHelper
import kotlin.jvm.internal.Ref

class ProtocolLinkClickListener(
    windowSize: Int,
    private val dialog: LoginWarnDialog,
    private val ref: Ref.ObjectRef<*>
) : ThrottledClickListener(windowSize) {
    override fun onClick(view: View) {
        // The cast throws when ref.element is null or not a String.
        val title = ref.element as String
        val bundle = bundleOf("url" to PhoneLoginHelper.mProtocolParams.privacyProtocolUrl, "title" to title)
        CommonUtils.startWebActivity(dialog.context, bundle)
    }
}
