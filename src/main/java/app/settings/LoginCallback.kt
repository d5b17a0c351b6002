/*
 * Handles web-bridge login events for the settings screen. Each outcome is reported through
 * PayUtils2.onPayResult and shown as a toast. On success, PaySdk is told and the user state is
 * reloaded in the fragment's lifecycle scope. onLoginTypeSelected stores the chosen type, which
 * onLoginSuccess later prefixes to an sms_login report, so the selection must come first for the
 * prefix to be set.
 */
package app.settings

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.util.WebBridgeHandler
import com.tools.pay.PaySdk
import kotlinx.coroutines.launch
import pay.PayUtils2
import com.torravia.cammark.R

class LoginCallback(
    private val context: Context,
    private val fragment: SettingFragmentView
) : WebBridgeHandler() {

    /**
     * Remembered from onLoginTypeSelected so an SMS login can be reported with the method that led
     * to it.
     */
    private var loginType = ""

    override fun onLoginSuccess(type: String) {
        PaySdk.onLoginSuccess()
        var eventType = type
        val loginType = loginType
        if (eventType == "sms_login") {
            // Example: after selecting dire_open, an sms_login success is reported as
            // dire_open_sms_login; with no earlier selection it becomes _sms_login.
            eventType = "${loginType}_$eventType"
        }
        PayUtils2.onPayResult?.invoke("login_ss", "source", eventType, 2)
        Toast.makeText(context, R.string.login_success, Toast.LENGTH_SHORT).show()

        // The reload runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed, and any Exception it throws is swallowed.
        fragment.lifecycleScope.launch {
            try {
                fragment.loadUserState()
            } catch (_: Exception) {
                val TAG = fragment.TAG
            }
        }
    }

    override fun onLoginFailed(type: String, code: String, reason: String, msg: String) {
        PayUtils2.onPayResult?.invoke("fail", "reason", "${code}_${reason}", 0)
        if (type == "one_key_login") {
            Toast.makeText(context, R.string.one_key_login_failed, Toast.LENGTH_SHORT).show()
            return
        }

        val subCode = "${code}_${reason}"
        // Code and reason are joined with an underscore to pick the message. For example, code 300
        // with reason H3017 gives login_expired, and any unlisted pair falls back to login_fail.
        val resId = when (subCode) {
            "300_H3017" -> R.string.login_expired
            "-1_net_err" -> R.string.network_error
            "401_H4002" -> R.string.login_abnormal
            else -> R.string.login_fail
        }
        fragment.requireContext().let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }

    override fun onOneKeyLoginStart() {
        PayUtils2.onPayResult?.invoke("one_click_login", "one_ck", "one_ck", 0)
    }

    override fun onLoginTypeSelected(type: String) {
        loginType = type
        if (type == "dire_open") {
            PayUtils2.onPayResult?.invoke("code_login", "code", "code", 0)
        }
    }
}
