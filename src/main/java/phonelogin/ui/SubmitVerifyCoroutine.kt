/*
 * Sends the encrypted phone number and verify code to the login server and ends the SMS login on
 * the verify input page. The request uses type 8 through PhoneLoginHelper's shared Retrofit. A
 * missing answer, code 200 and any other code each lead to their own mPlCallback call tagged
 * sms_login. SubmitVerifyCoroutine wraps this as a suspend function of a CoroutineScope, so it can
 * serve as a coroutine body.
 */
package phonelogin.ui

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import phonelogin.OneKeyLoginManager
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import app.callback.LoginApi
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun PlVerifyInputFrag.submitVerify(encrptedPhone: String, encryptVerifyCode: String) {
    showLoading()
    val loginRequestBean = OneKeyLoginRequestBean()
    loginRequestBean.phoneNumber = encrptedPhone
    loginRequestBean.verifyCode = encryptVerifyCode
    LoginLogger.logError("PhoneLoginHelper", "submitVerify:" + loginRequestBean.phoneNumber+" -- "+loginRequestBean.verifyCode)
    // Exceptions and a null mRetrofit both leave res null, which the first branch reports as
    // net_err.
    val resultBean: OneKeyLoginResultBean? = run {
        var res: OneKeyLoginResultBean? = null
        try {
            val api = PhoneLoginHelper.mRetrofit?.create(LoginApi::class.java)
            res = api?.login(
                PhoneLoginHelper.params.pkg,
                PhoneLoginHelper.params.tk,
                "android",
                8,
                loginRequestBean
            )
        } catch (e: Exception) {
            // internet err
        }
        res
    }
    LoginLogger.logError(
        "PhoneLoginHelper",
        "checkVerifyCode:" + (if (resultBean?.message?.code != null) resultBean.message?.code else -100)
    )
    when {
        resultBean == null || resultBean.message == null -> {
            // internet error
            PhoneLoginHelper.mPlCallback?.onLoginFailed(
                "sms_login",
                "-1",
                "-1",
                "net_err"
            )
        }
        resultBean.message?.code == 200 -> {
            // success
            PhoneLoginHelper.mPlCallback?.onLoginSuccess(
                "sms_login"
            )
            // On success the one-key auth page is closed before the hosting activity. Any
            // exception here is swallowed after the success callback has already run; for example,
            // requireActivity throws when the fragment is detached.
            try {
                OneKeyLoginManager.authHelper?.quitLoginPage()
                requireActivity().finish()
            } catch (e: Exception) {
            }

        }
        else -> {
            // server error
            PhoneLoginHelper.mPlCallback?.onLoginFailed(
                "sms_login",
                resultBean.message?.code.toString(),
                resultBean.message?.messageInfo.toString(),
                ""
            )
        }
    }
    hideLoading()
}

/** Sends the typed [code] with [entry] (the encrypted number) to the login server. */
class SubmitVerifyCoroutine(
    private val frag: PlVerifyInputFrag,
    private val entry: String,
    private val code: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        frag.submitVerify(entry, code)
    }
}
