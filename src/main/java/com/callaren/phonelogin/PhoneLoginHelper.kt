package com.callaren.phonelogin

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.callback.PhoneLoginCallback
import app.callback.PhoneLoginParams
import app.callback.ProtocolParams
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import login.LoginConfig
import phonelogin.ui.OneKeyActivityLifecycle
import retrofit2.Retrofit
import java.lang.ref.WeakReference

/**
 * Entry point of phone-number login: holds its settings and the host's callback, and opens the
 * login pages. The carrier's one-click login (com.mobile.auth) is a stand-in here whose token
 * requests always fail, so a login always ends on the SMS page.
 */
object PhoneLoginHelper {
    /** The SMS login page; named, so that this entry point does not load the pages. */
    private const val NOTE_LOGIN_PAGE = "com.callaren.phonelogin.page.PlNoteLoginActivity"

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    /** Sent with every request to the login server: pkg and tk go into each query. */
    var params = PhoneLoginParams("", 0, "", "", "", isLogined = false)
    /**
     * Both links stay empty until init.
     */
    var mProtocolParams = ProtocolParams("", "")

    /** The host's key (LoginConfig.loginSecret) that phone numbers are encrypted with for the server. */
    var loginSecret = ""

    /**
     * Client of the login server (LoginApi). The server is not part of this app: while this is
     * null, each SMS request reports a network failure ("net_err") to the callback.
     */
    var mRetrofit: Retrofit? = null

    /**
     * Java callers see the getter as getPlCallback.
     */
    @get:JvmName("getPlCallback")
    var mPlCallback: PhoneLoginCallback? = null

    /** Read by the pages around their loading dialogs; they show their own LoadingDialog. */
    var mLoadDialogCallback: Any? = null

    /** Logs of the login pages (LoginLogger) are written only when set. */
    var isLogPrint = false

    /** True shows the page without SMS login, and hides the SMS row of the one-key page. */
    @get:JvmName("getShowNoSmsLogin")
    var mNoSmsLogin = false
    var isHideOneKeyUI = false
    var mShowPrivateDialogForHuawei = false
    var smsPrivacyState = false
    var oneKeyPrivacyState = false
    /**
     * Holds no activity until set; get() returns null then and after the activity is collected.
     */
    var topActivity = WeakReference<Activity>(null)

    /** Style resources that the pages read their look from; 0 keeps the layouts' own values. */
    var mPhoneStyleRes = 0
    var mVerifyStyleRes = 0
    var mConfirmDialogStyleRes = 0
    var mLoginWarnDialogRes = 0
    var mLoginPageRes = 0

    /** Third-party login rows of the SMS pages; the second value shows the row. */
    var mHuaweiBtnPair: Pair<Any?, Boolean> = null to false
    var mHonorBtnPair: Pair<Any?, Boolean> = null to false
    var mAliBtnPair: Pair<Any?, Boolean> = null to false
    var mWeiXinBtnPair: Pair<Any?, Boolean> = null to false

    /**
     * An empty applicationId sends the app's package name as pkg.
     */
    fun init(application: Application, config: LoginConfig) {
        this.application = application
        // Replaced whole on each init, so no field of an earlier config survives.
        params = PhoneLoginParams(
            config.applicationId.ifEmpty { application.packageName },
            config.versionCode,
            config.versionName,
            config.channel,
            config.sdkKey,
            isLogined = false
        )
        mProtocolParams = ProtocolParams(config.agreementUrl, config.privacyUrl)
        loginSecret = config.loginSecret
        // Each init registers one more lifecycle callback, so init is meant to run once per
        // process.
        application.registerActivityLifecycleCallbacks(OneKeyActivityLifecycle())
    }

    fun setLoginCallBack(callback: PhoneLoginCallback?) {
        mPlCallback = callback
    }

    /**
     * Asks the carrier SDK for a one-key login token. When it fails (always, with the stand-in),
     * the host hears onLoginFailed("one_key_login", code, ...) and the SMS login page opens.
     */
    fun startOneKeyLogin(activity: Activity) {
        // The token request gives up after 5000 ms.
        PhoneNumberAuthHelper.getInstance(activity, object : TokenResultListener {
            override fun onTokenSuccess(json: String) {
                // The stand-in SDK never hands out a token, so no carrier login reaches the server.
            }

            override fun onTokenFailed(json: String) {
                // A result without a code is reported as "-1".
                mPlCallback?.onLoginFailed("one_key_login", TokenRet.fromJson(json).code ?: "-1", "-1", json)
                openSmsLoginPage(activity)
            }
        }).getLoginToken(activity, 5000)
    }

    /** Opens the SMS login page. */
    private fun openSmsLoginPage(activity: Activity) {
        activity.startActivity(
            Intent().setClassName(activity, NOTE_LOGIN_PAGE)
                .putExtra("is_show_ali_login", false)
                .putExtra("open_type", "dire_open")
        )
    }

    /** True for the carrier SDK's own login page. */
    fun isOneKeyLoginActivity(activity: Activity): Boolean {
        // A prefix match, so any class under that package counts.
        return activity.javaClass.name.startsWith("com.mobile.auth.")
    }

    /**
     * Login from the carrier's page while it is hidden: that page has nothing to offer, so it hands
     * over to the SMS page and closes.
     */
    fun simpleOneKeyLogin2(activity: Activity) {
        // Started before finish, while the activity can still launch it.
        openSmsLoginPage(activity)
        activity.finish()
    }
}
