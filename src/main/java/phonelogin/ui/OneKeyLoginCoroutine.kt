/*
 * Sends a one-key login request with request type 7 and the package and token from
 * PhoneLoginHelper.params, whereas the SMS paths here use 8.
 */
package phonelogin.ui

import app.callback.LoginApi
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import kotlin.coroutines.Continuation
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean

internal suspend fun LoginApi.oneKeyLogin(loginRequestBean: OneKeyLoginRequestBean) = login(
    PhoneLoginHelper.params.pkg,
    PhoneLoginHelper.params.tk,
    "android",
    7,
    loginRequestBean
)

/** The server login with the carrier's token in [bean]; its answer goes to OneKeyLoginResultCallback. */
class OneKeyLoginCoroutine(
    private val loginApi: LoginApi,
    private val bean: OneKeyLoginRequestBean,
    completion: Continuation<Unit>?
) : suspend () -> OneKeyLoginResultBean {
    // Any exception from the call reaches the caller, unlike submitVerify, which catches it.
    override suspend fun invoke(): OneKeyLoginResultBean = loginApi.oneKeyLogin(bean)
}
