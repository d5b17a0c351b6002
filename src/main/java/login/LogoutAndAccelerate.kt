package login

import com.callaren.phonelogin.PhoneLoginHelper
import com.tools.pay.PaySdk

class LogoutAndAccelerate {
    suspend operator fun invoke(): Boolean {
        val loggedOut = PaySdk.logout()
        PhoneLoginHelper.accelerateOneKeyLogin()
        return loggedOut
    }
}
