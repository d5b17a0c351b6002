/*
 * Click span that opens the user agreement page in a web activity. It passes PhoneLoginHelper's
 * userProtocolUrl and the title read from titleRef at click time, so a value stored in the ref
 * later still applies.
 */
package phonelogin.ui

import app.subscribe.ui2.ColoredClickableSpan as ThrottledClickListener
import android.os.Bundle
import android.view.View
import app.subscribe.ui2.CommonUtils.startWebActivity
import com.callaren.phonelogin.PhoneLoginHelper
import kotlin.jvm.internal.Ref

internal class ProtocolClickListener(
    intervalMillis: Int,
    private val dialog: ConfirmDialog,
    private val titleRef: Ref.ObjectRef<String>
) : ThrottledClickListener(intervalMillis) {
    override fun onClick(view: View) {
        try {
            val name = titleRef.element
            val args = Bundle().apply {
                putString("url", PhoneLoginHelper.mProtocolParams.userProtocolUrl)
                putString("title", name)
            }
            // Any failure, such as a missing URL holder, is swallowed, and the click does nothing.
            startWebActivity(dialog.context, args)
        } catch (_: Exception) {
        }
    }
}
