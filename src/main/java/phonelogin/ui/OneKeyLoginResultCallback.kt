package phonelogin.ui

import android.app.Activity
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.data.PlPageListener
import phonelogin.OneKeyLoginManager

/**
 * The server's answer to a one-key login: code 200 signs in, closes the login pages and the carrier
 * page; any other code is a failure, and the SMS login page opens unless the one-key UI is hidden.
 */
class OneKeyLoginResultCallback(private val activity: Activity) : (OneKeyLoginResultBean?) -> Unit {
    override fun invoke(result: OneKeyLoginResultBean?) {
        val message = result?.message
        // A null result and a null message both take the failure branch below.
        if (message?.code == 200) {
            PhoneLoginHelper.mPlCallback?.onLoginSuccess("one_key_login")
            // Walks a copy, so a listener that adds or removes listeners inside onListener doesn't
            // break the iteration.
            ArrayList(ListenerRegistry.listeners).forEach { (it as? PlPageListener)?.onListener() }
        } else {
            // With no message, code and info are reported as "-1" with reason "net_err"; a message
            // without a code or info reports "-1" for that part and an empty reason.
            PhoneLoginHelper.mPlCallback?.onLoginFailed(
                "one_key_login",
                message?.code?.toString() ?: "-1",
                message?.messageInfo ?: "-1",
                if (message == null) "net_err" else ""
            )
            if (!PhoneLoginHelper.isHideOneKeyUI) NoteLoginLauncher.startNoteLogin(activity)
        }
        // Runs after either branch: both outcomes close the page and quit the carrier page.
        PhoneLoginHelper.mPlCallback?.onLoginPageClose()
        OneKeyLoginManager.authHelper?.quitLoginPage()
    }
}
