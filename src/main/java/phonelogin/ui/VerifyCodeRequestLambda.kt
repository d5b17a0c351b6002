/*
 * Requests an SMS login code for a phone number from the verify page, then reports the outcome
 * with a toast and through PhoneLoginHelper's callback. The loading indicator is shown first and
 * hidden once the outcome has been handled. Only code 200 starts the resend countdown on the
 * fragment.
 */
package phonelogin.ui

import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import app.callback.LoginApi
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

internal suspend fun verifyCodeRequest(frag: PlVerifyInputFrag, phone: String?) {
    frag.showLoading()
    val request = OneKeyLoginRequestBean().apply {
        phoneNumber = phone
        LoginLogger.logError("PhoneLoginHelper", "get-verify:" + phoneNumber)
    }
    // A missing Retrofit instance or any request exception other than cancellation yields null,
    // handled below as a network failure.
    val resultBean = try {
        PhoneLoginHelper.mRetrofit?.create(LoginApi::class.java)?.sendLoginSms(
            PhoneLoginHelper.params.pkg,
            PhoneLoginHelper.params.tk,
            "android",
            8,
            request
        )
    } catch (e: Exception) {
        // Rethrowing cancellation lets the coroutine stop when its scope is cancelled, instead of
        // reporting a network failure; hideLoading is then not reached.
        if (e is CancellationException) throw e
        null
    }
    // A response that is not a OneKeyLoginResultBean becomes null and takes the network-failure
    // branch.
    val result = resultBean as? OneKeyLoginResultBean
    // Logs -100 when there is no result or no message.
    LoginLogger.logError("PhoneLoginHelper", "getVerifyResultCode:" + (result?.message?.code ?: -100))
    when (result?.message) {
        null -> {
            Toast.makeText(frag.requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
            // A failure with no server message reports both code and reason as -1, along with a
            // net_err tag.
            PhoneLoginHelper.mPlCallback?.onVerifyCodeFailed("-1", "-1", "net_err")
        }
        else -> {
            val code = result!!.message!!.code
            if (code == 200) {
                Toast.makeText(frag.requireContext(), R.string.str_pl_verify_suc, Toast.LENGTH_SHORT).show()
                PhoneLoginHelper.mPlCallback?.onVerifyCodeSent()
                frag.startVerifyCountDown()
            } else {
                // Any code other than 200 is passed on with its messageInfo, or with an empty
                // string when that is null.
                PhoneLoginHelper.mPlCallback?.onVerifyCodeFailed(
                    code.toString(),
                    result!!.message!!.messageInfo ?: "",
                    ""
                )
                // Code 401 with messageInfo H4002 shows the str_pl_verify_time_space_short_text
                // toast; every other failure shows the generic fail toast.
                if (code == 401) {
                    if (result!!.message!!.messageInfo == "H4002")
                        Toast.makeText(frag.requireContext(), R.string.str_pl_verify_time_space_short_text, Toast.LENGTH_SHORT).show()
                    else
                        Toast.makeText(frag.requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(frag.requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    frag.hideLoading()
}

/** Asks the login server again for an SMS code for [phone] (the encrypted number) from the verify page. */
class VerifyCodeRequestLambda(
    private val frag: PlVerifyInputFrag,
    private val phone: String?,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        verifyCodeRequest(frag, phone)
    }
}
