/*
 * Asks the login server to send an SMS code and reacts to the answer on the phone input page. The
 * request goes through PhoneLoginHelper's shared Retrofit with request type 8. The answer then
 * picks one of three branches: no answer, code 200, or any other code. Each branch reports to
 * PhoneLoginHelper.mPlCallback, and the loading view shown first is hidden after the branches run.
 */
package phonelogin.ui

import android.os.Bundle
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.callback.LoginApi
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

internal suspend fun PlPhoneInputFrag.getVerifyCode(phoneNum: String?, encryptedNum: String) {
    showLoading()
    val loginRequestBean = OneKeyLoginRequestBean()
    loginRequestBean.phoneNumber = phoneNum
    LoginLogger.logError("PhoneLoginHelper", "phone-get-verify:" + loginRequestBean.phoneNumber)
    // Any exception from creating the API or making the call is swallowed and leaves res null; a
    // null mRetrofit also gives null, so all of these reach the network-error branch.
    val resultBean: OneKeyLoginResultBean? = run {
        var res: OneKeyLoginResultBean? = null
        try {
            val api = PhoneLoginHelper.mRetrofit?.create(LoginApi::class.java)
            res = api?.sendLoginSms(
                PhoneLoginHelper.params.pkg,
                PhoneLoginHelper.params.tk,
                "android",
                8,
                loginRequestBean
            )
        } catch (e: Exception) {
            // internet error
        }
        res
    }
    // -100 is logged whenever there is no code, keeping a missing answer apart from any real
    // server code.
    LoginLogger.logError(
        "PhoneLoginHelper",
        "phone-getVerifyResultCode:" + (if (resultBean?.message?.code != null) resultBean.message?.code else -100)
    )
    when {
        resultBean == null || resultBean.message == null -> {
            // no network
            Toast.makeText(
                requireContext(),
                R.string.str_pl_verify_fail,
                Toast.LENGTH_SHORT
            ).show()
            PhoneLoginHelper.mPlCallback?.onVerifyCodeFailed(
                "-1",
                "-1",
                "net_err"
            )
        }
        // Only code 200 counts as success; the next page gets the encrypted number, not phoneNum,
        // under extra_phone, the same key ArgumentOrBindingLambda reads from the verify input
        // page.
        resultBean.message?.code == 200 -> {
            // success
            Toast.makeText(
                requireContext(),
                R.string.str_pl_verify_suc,
                Toast.LENGTH_SHORT
            ).show()
            PhoneLoginHelper.mPlCallback?.onVerifyCodeSent()
            try {
                // A navigation failure is ignored, so the success callback and toast have already
                // happened even if the page does not change.
                findNavController().navigate(
                    R.id.pn_power_to_target_survey,
                    Bundle().apply { putString("extra_phone", encryptedNum) }
                )
            } catch (e: Exception) {
            }
        }
        else -> {
            // server error
            PhoneLoginHelper.mPlCallback?.onVerifyCodeFailed(
                resultBean.message?.code.toString(),
                resultBean.message?.messageInfo ?: "",
                ""
            )
            // The callback above always gets the raw code and messageInfo; the toast differs only
            // for code 401 with messageInfo H4002, which shows the too-short-interval text, while
            // every other case shows the generic failure text.
            when (resultBean.message?.code) {
                401 -> {
                    when (resultBean.message?.messageInfo) {
                        "H4002" -> {
                            Toast.makeText(
                                requireContext(),
                                R.string.str_pl_verify_time_space_short_text,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        else -> {
                            Toast.makeText(
                                requireContext(),
                                R.string.str_pl_verify_fail,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                else -> {
                    Toast.makeText(
                        requireContext(),
                        R.string.str_pl_verify_fail,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
    hideLoading()
}
