/*
 * Sends one click to one of six actions keyed by type, casting target to the activity, dialog or
 * view that the branch handles. The actions toggle the protocol checkbox on the Alipay login
 * screen, close a protocol dialog, move from the guide screen to home, request the home
 * permissions, start a capture through the option view's listener, or leave the team intro screen
 * for payment or phone login.
 */
package app.listeners

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import lifecycle.Analytics
import app.home.callbacks.CameraRationaleProvider
import app.home.callbacks.ClearStateAction
import subscribe.ui.ProtocolDialog
import com.base.subscribe.module.login.ALiLoginActivity
import com.callaren.phonelogin.PhoneLoginHelper
import com.torravia.cammark.GuideActivity
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.home.ui.TakePhotoOptionView
import com.torravia.cammark.team.TeamIntroActivity
import com.torravia.cammark.team.pay.TeamPayActivity
import com.tools.pay.PaySdk
import data.prefs.AppPreferences
import permission.PermissionHelper
import permission.PermissionRequest

class KeyCallbackClickListener(
    val target: KeyEvent.Callback,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as ALiLoginActivity
                // Flips the current value rather than setting a fixed one, so each tap reverses
                // the previous state.
                activity.viewBinding.cbProtocol.isSelected = !activity.viewBinding.cbProtocol.isSelected
            }

            1 -> {
                val dialog = target as ProtocolDialog
                dialog.dismiss()
            }

            2 -> {
                val activity = target as GuideActivity
                Analytics.logEvent(2, "click", "btn", "ck_now_experience")
                val intent = Intent(activity, HomeActivity::class.java)
                activity.startActivity(intent)
                // Calling finish after startActivity takes the guide screen off the back stack, so
                // Back from home does not return to it.
                activity.finish()
            }

            3 -> {
                val activity = target as HomeActivity
                val clearAction = ClearStateAction(activity)
                // The request pairs the home permission list with a ClearStateAction for this
                // activity; the rationale provider and the true and 12 arguments are passed
                // through as given.
                val request = PermissionRequest(PermissionHelper.homePermissions, clearAction)
                val rationaleProvider = CameraRationaleProvider(activity)
                PermissionHelper.request(activity, request, rationaleProvider, true, 12)
            }

            4 -> {
                val view = target as TakePhotoOptionView
                val listener = view.optionListener
                // When the view has no optionListener the click does nothing.
                listener?.onCaptureStart()
            }

            else -> {
                val activity = target as TeamIntroActivity
                Analytics.logEvent(2, "click", "btn", "ck_experience_now")
                val token = AppPreferences.getInstance(activity).token
                val message = "loginToken:" + (if (token != null) token else "null")
                val isLoggedIn = AppPreferences.getInstance(activity).hasToken
                // The decision uses hasToken, not the token read above. A user signed in to the pay
                // client (phone login) goes on too: the team pay page then signs in to the team server.
                if (isLoggedIn || PaySdk.isLogin()) {
                    val intent = Intent(activity, TeamPayActivity::class.java)
                    // NEXT_SUB is always put as false when launching from this screen.
                    intent.putExtra("NEXT_SUB", false)
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    // With neither a stored token nor a pay-client login, one-key phone login
                    // starts and this screen stays open.
                    PhoneLoginHelper.startOneKeyLogin(activity)
                }
            }
        }
    }


}
