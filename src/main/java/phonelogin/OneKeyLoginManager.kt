/*
 * Holds process-wide state for one-key phone login and starts its two coroutine flows.
 * startOneKeyLogin packs the login API, request bean, activity callback and error handler into one
 * CoroutineScopeState and launches the login block on a new main scope. accelerateOneKeyLogin
 * launches a pre-login block on the IO dispatcher only after several guards pass, and it marks
 * preGetStatus as in progress first so that repeated calls return early. All fields are public
 * mutable JvmFields that other code can read and change.
 */
package phonelogin

import android.app.Activity
import android.text.TextUtils
import app.callback.LoginApi
import app.callback.LoginStatus
import app.settings.PhoneLoginTokenListener
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.LoginResultHandler
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import phonelogin.ui.CoroutineErrorHandler
import phonelogin.ui.CoroutineScopeState
import phonelogin.ui.LoginLogger
import phonelogin.ui.OneKeyLoginBlock
import phonelogin.ui.OneKeyLoginConfig
import phonelogin.ui.OneKeyLoginCoroutine
import phonelogin.ui.OneKeyLoginResultCallback
import phonelogin.ui.OneKeyUiBean
import phonelogin.ui.PreLoginBlock

object OneKeyLoginManager {
    @JvmField
    var authHelper: PhoneNumberAuthHelper? = null
    @JvmField
    var authUiConfig: OneKeyLoginConfig? = null
    /**
     * Starts true, so accelerateOneKeyLogin returns at once unless param is true or this field has
     * been set to false.
     */
    @JvmField
    var isLoggedIn: Boolean = true
    @JvmField
    var lastToken: String? = null
    @JvmField
    var loginStatus = LoginStatus(-1)
    /**
     * 0 means no pre-fetch has started; STATUS_PRE_GETTING and STATUS_PRE_GOT both stop a new
     * accelerate call.
     */
    @JvmField
    var preGetStatus: Int = 0
    const val STATUS_PRE_GETTING = 1
    const val STATUS_PRE_GOT = 2
    @JvmField
    var accelerateRunning = false
    @JvmField
    var preLoginCallback: PhoneLoginTokenListener? = null
    /**
     * accelerateOneKeyLogin needs this to be non-empty and parses it with TokenRet.fromJson.
     */
    @JvmField
    var tokenJson : String = ""
    /**
     * This is built when the object is first initialized, so PhoneLoginHelper.application must be
     * set before any member of this object is touched.
     */
    @JvmField
    val uiStyle = OneKeyUiBean(userProtocolName = CommonUtils.getResString(R.string.str_pl_str_protocol),privacyProtocolName = CommonUtils.getResString(R.string.str_pl_privacy_policy),loginBtnText = CommonUtils.getResString(R.string.str_pl_phone_one_key_login),smsLoginContentText = CommonUtils.getResString(R.string.str_pl_code_login_title),smsIcon = PhoneLoginHelper.application.resources.getDrawable(R.drawable.ic_pl_sms_login),secondDialogTitleText = CommonUtils.getResString(R.string.str_pl_verify_dialog_title),secondDialogBtnDoneText = CommonUtils.getResString(R.string.str_pl_one_key_login_agree),secondDialogBtnCancelBackground = PhoneLoginHelper.application.resources.getDrawable(R.drawable.pl_shape_second_dialog_cancel_bg),secondDialogBtnCancelText = CommonUtils.getResString(R.string.str_pl_one_key_login_cancel))

    @JvmStatic
    fun startOneKeyLogin(activity: Activity, loginApi: LoginApi, bean: OneKeyLoginRequestBean) {
        // The holder is filled completely before launch, and CoroutineErrorHandler and
        // OneKeyLoginBlock share this same instance.
        val coroutineScope = CoroutineScopeState()
        coroutineScope.scopeHolder = OneKeyLoginCoroutine(loginApi, bean, null)
        coroutineScope.dispatcher = OneKeyLoginResultCallback(activity)
        coroutineScope.exceptionHandler = LoginResultHandler(1,activity)
        MainScope().launch(CoroutineErrorHandler(coroutineScope), block = OneKeyLoginBlock(
            Dispatchers.Main, coroutineScope, null))
    }

    @JvmStatic
    fun accelerateOneKeyLogin(param: Boolean) {
        try {
            // Example: with isLoggedIn true and param false the call returns here; param true
            // skips only this check, not the ones below.
            if (isLoggedIn && !param) {
                LoginLogger.logDebug("PhoneLoginHelper", "accelerateOneKeyLogin isLogined")
                return
            }
            if (preGetStatus == STATUS_PRE_GETTING || preGetStatus == STATUS_PRE_GOT) {
                LoginLogger.logDebug("PhoneLoginHelper", "accelerateOneKeyLogin mHasPreGotNum = " + preGetStatus)
                return
            }
            // Checked before parsing so that an empty string never reaches TokenRet.fromJson;
            // other parse errors end in the catch.
            if (TextUtils.isEmpty(tokenJson)) {
                LoginLogger.logDebug("PhoneLoginHelper", "accelerateOneKeyLogin mTokenJson = null")
                return
            }
            val tokenResult: TokenRet = TokenRet.fromJson(tokenJson)
            // Any other code returns without changing preGetStatus, so a later call can try again.
            if ("600024" != tokenResult.code) {
                return
            }
            // Set before launch so that a second call made while PreLoginBlock runs stops at the
            // status check above.
            preGetStatus = STATUS_PRE_GETTING
            MainScope().launch(Dispatchers.IO, block = PreLoginBlock(null))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
