/*
 * A clickable span, colored through ColoredClickableSpan, that opens the login activity's
 * protocolUrl titled with the user-protocol string.
 */
package app.subscribe.ui2

import android.view.View
import app.util.WebBridgeHandler
import com.base.subscribe.R
import com.base.subscribe.module.login.ALiLoginActivity

class UserProtocolClick(private val activity: ALiLoginActivity, color: Int) : ColoredClickableSpan(color) {

    override fun onClick(widget: View) {
        WebBridgeHandler.openWebPage(activity, activity.protocolUrl, activity.getString(R.string.str_user_protocol))
    }
}
