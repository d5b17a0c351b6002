/*
 * Calls PaySdk.logout, then accelerateOneKeyLogin(true), and returns only the logout result; must
 * run inside a coroutine.
 */
package login

import phonelogin.OneKeyLoginManager
import com.tools.pay.PaySdk

class LogoutAndAccelerate {
    suspend operator fun invoke(): Boolean {
        val loggedOut = PaySdk.logout()
        OneKeyLoginManager.accelerateOneKeyLogin(true)
        return loggedOut
    }
}
