/*
 * Opens the privacy protocol page in the web activity when its span in ConfirmDialog is clicked,
 * with the URL from PhoneLoginHelper's protocol params and the title held in the ObjectRef.
 */
package phonelogin.ui

import app.subscribe.ui2.ColoredClickableSpan as ThrottledClickListener
import android.os.Bundle
import android.view.View
import app.subscribe.ui2.CommonUtils
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import kotlin.jvm.internal.Ref

internal class SecondaryProtocolClickListener(
    color: Int,
    private val activity: ConfirmDialog,
    private val ctx: Ref.ObjectRef<*>
) : ThrottledClickListener(color) {
    override fun onClick(v: View) {
        // Any exception, such as a non-String title or one thrown while starting the activity, is
        // swallowed, so the click then does nothing.
        try {
            val ctx = activity.context
            val url = PhoneLoginHelper.mProtocolParams.privacyProtocolUrl
            val flag = PhoneLoginWebClientActivity.DEFAULT_FLAG
            val bundle = Bundle().apply {
                putString("url", url)
                putString("title", this@SecondaryProtocolClickListener.ctx.element as String)
            }
            CommonUtils.startWebActivity(ctx, bundle)
        } catch (ignore: Exception) { }
    }
}
