/*
 * Clickable text span for a login alert dialog; a click opens the dialog's privacy URL as a web
 * page titled with the privacy policy string.
 */
package app.subscribe.ui2

import android.view.View
import app.listeners.LoginAlertDialog
import app.util.WebBridgeHandler
import com.base.subscribe.R

class PrivacyPolicyClickListener(dialog: LoginAlertDialog): ColoredClickableSpan() {
    val dialog: LoginAlertDialog = dialog

    override fun onClick(view: View) {
        dialog.run {
            WebBridgeHandler.openWebPage(getContext(), privacyUrl, getContext().getString(R.string.str_privacy_policy))
        }
    }
}
