/*
 * Reports the result of an Alipay login started from ALiLoginActivity. Each callback writes a log
 * line and failures show a toast. On success the returned user, which may be null, goes to
 * UserManager with a LoginResultHandler2 bound to the same activity.
 */
package app.listeners

import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.LoginResultHandler2
import com.base.subscribe.R
import com.base.subscribe.UserManager
import com.base.subscribe.module.login.ALiLoginActivity
import com.tools.pay.LoginListener
import com.tools.pay.entity.User
import android.widget.Toast

/**
 * Ali Pay Callback
 */
class AliLoginListener(
    val activity: ALiLoginActivity
) : LoginListener {

    override fun onError(code: Int, messageInfo: String, message: String) {
        AppLogger.log("ALiLoginActivity", "login failed code = $code, messageInfo = $messageInfo, message = $message")
        // Only code 300 together with messageInfo H3017 gets the bind-failure text; every other
        // combination gets the generic login-failure toast.
        if (code == 300 && messageInfo == "H3017") {
            Toast.makeText(activity, R.string.str_bind_fail, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, R.string.str_login_fail, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStart() {
        AppLogger.log("ALiLoginActivity", "login pay sdk onStart")
    }

    override fun onSuccess(user: User?) {
        AppLogger.log("ALiLoginActivity", "login success")
        UserManager.updateUserInfo(user, LoginResultHandler2(0, activity))
    }

}
