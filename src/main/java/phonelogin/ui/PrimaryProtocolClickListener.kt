/*
 * Opens the user protocol page in the web activity when its span in LoginWarnDialog is clicked,
 * passing the URL from PhoneLoginHelper's protocol params and a title.
 */
package phonelogin.ui

import app.subscribe.ui2.ColoredClickableSpan as ThrottledClickListener
import android.os.Bundle
import android.view.View
import app.subscribe.ui2.CommonUtils
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import kotlin.jvm.internal.Ref

internal class PrimaryProtocolClickListener(
    color: Int,
    private val activity: LoginWarnDialog,
    private val ctx: Ref.ObjectRef<*>
) : ThrottledClickListener(color) {
    override fun onClick(v: View) {
        // The local ctx is the dialog's context and shadows the ctx field, so the field is reached
        // through this@ below.
        val ctx = activity.context
        val flag = PhoneLoginWebClientActivity.DEFAULT_FLAG
        val url = PhoneLoginHelper.mProtocolParams.userProtocolUrl
        val bundle = Bundle().apply {
            putString("url", url)
            // The title is the ObjectRef's element; a non-String element throws ClassCastException
            // here.
            putString("title", this@PrimaryProtocolClickListener.ctx.element as String)
        }
        CommonUtils.startWebActivity(ctx, bundle)
    }
}
