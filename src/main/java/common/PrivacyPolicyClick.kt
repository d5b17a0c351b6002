package common

import android.view.View
import app.subscribe.ui2.ColoredClickableSpan
import app.util.WebBridgeHandler
import com.base.subscribe.R
import com.base.subscribe.module.login.ALiLoginActivity

/** The privacy policy link of the login agreement text, in the screen's link colour. */
class PrivacyPolicyClick(private val activity: ALiLoginActivity, color: Int) : ColoredClickableSpan(color) {

    override fun onClick(widget: View) {
        // The URL is read at click time, so a privacyUrl set after the span was built still
        // applies.
        WebBridgeHandler.openWebPage(activity, activity.privacyUrl, activity.getString(R.string.str_privacy_policy))
    }
}
