package phonelogin.ui

import com.mobile.auth.gatewayauth.TokenResultListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import phonelogin.OneKeyLoginManager

/**
 * Pre-fetches the carrier login page so a later one-key login opens at once: preGetStatus becomes
 * STATUS_PRE_GOT on success, and idle again on failure or with no SDK set up.
 */
class PreLoginBlock(completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val helper = OneKeyLoginManager.authHelper
        // With no SDK set up, the status goes back to 0 and nothing is requested.
        if (helper == null) {
            OneKeyLoginManager.preGetStatus = 0
            return
        }
        // 5000 is the timeout handed to the SDK, in milliseconds; the status is set from these
        // listeners, not when invoke returns.
        helper.accelerateLoginPage(5000, object : TokenResultListener {
            override fun onTokenSuccess(json: String) {
                OneKeyLoginManager.preGetStatus = OneKeyLoginManager.STATUS_PRE_GOT
            }

            override fun onTokenFailed(json: String) {
                LoginLogger.logError("PhoneLoginHelper", "accelerateOneKeyLogin failed: $json")
                OneKeyLoginManager.preGetStatus = 0
            }
        })
    }
}
