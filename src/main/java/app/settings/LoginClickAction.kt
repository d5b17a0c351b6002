/*
 * Handles a click on the login row. A user who is already logged in gets a confirmation dialog
 * whose listener is LaunchVerifyAction. Otherwise the attempt is reported through
 * PayUtils2.onPayResult and the fragment is marked initialized. One-key phone login then starts
 * only when the active network reports internet capability. Without that capability, a failure
 * event with reason "-1_net_err" and a toast are issued instead.
 */
package app.settings

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.common.NetworkHolder
import app.ui.dialog.ConfirmDialog
import com.torravia.cammark.R
import com.callaren.phonelogin.PhoneLoginHelper
import com.tools.pay.PaySdk
import pay.PayUtils2

class LoginClickAction(val fragment: SettingFragmentView, val owner: LifecycleOwner) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.TAG
        if (PaySdk.isLogin()) {
            var confirmDialog = ConfirmDialog(fragment.requireActivity())
            confirmDialog.listener = LaunchVerifyAction(fragment)
            confirmDialog.show()
        } else {
            PayUtils2.onPayResult?.invoke("open_login", "source", "setting", 0)
            fragment.initialized = true
            var context = fragment.requireContext()
            // Cache the connectivity manager, then check that the active network has internet access
            if (NetworkHolder.connectivityManager == null) {
                NetworkHolder.connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
            val capabilities = NetworkHolder.connectivityManager?.let { manager ->
                manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
            }
            // Null capabilities count as offline, which covers a missing manager, no active
            // network, or no capabilities for it.
            var login = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            if (!login) {
                PayUtils2.onPayResult?.invoke("fail", "reason", "-1_net_err", 0)
                Toast.makeText(context, R.string.message_login_connection_error, Toast.LENGTH_SHORT)
                    .show()
            } else {
                val activity = fragment.requireActivity()
                // The callback is registered before startOneKeyLogin, so it is already set when
                // the login flow begins.
                PhoneLoginHelper.setLoginCallBack(LoginCallback(context, fragment))
                PhoneLoginHelper.startOneKeyLogin(activity)
            }
        }
    }

}
