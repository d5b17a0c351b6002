/*
 * Offers a static helper that opens WebClientActivity with a url and title. It implements
 * PhoneLoginCallback with every callback doing nothing, so subclasses of this open class override
 * only the events they need. The companion also holds a task id starting at -1 and two string
 * sentinels, all exposed to Java as static fields.
 */
package app.util

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.callback.PhoneLoginCallback
import com.base.subscribe.module.web.WebClientActivity

open class WebBridgeHandler : PhoneLoginCallback {

    companion object {
        @JvmField
        var lastTaskId = -1L
        @JvmField
        val removedTaskMarker: Any = "REMOVED_TASK"
        @JvmField
        val closedEmptyMarker: Any = "CLOSED_EMPTY"

        @JvmStatic
        fun openWebPage(context: Context, url: String, title: String) {
            val intent = Intent(context, WebClientActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    override fun onLoginStart(type: String) {
    }

    override fun onLoginPageShow() {
    }

    override fun onLoginPageClose() {
    }

    override fun onLoginFailed(type: String, code: String, reason: String, msg: String) {
    }

    override fun onLogout() {
    }

    override fun onLoginSuccess(type: String) {
    }

    override fun onLoginCancel(type: String) {
    }

    override fun onUserInfoUpdate() {
    }

    override fun onBindStart(type: String) {
    }

    override fun onAliAuthFail(aliCode: String, aliMsg: String) {
    }

    override fun onBindSuccess(type: String) {
    }

    override fun onPrivacyClick() {
    }

    override fun onAgreementClick() {
    }

    override fun onBindFail(code: String, reason: String, msg: String) {
    }

    override fun onAccountDelete() {
    }
}
