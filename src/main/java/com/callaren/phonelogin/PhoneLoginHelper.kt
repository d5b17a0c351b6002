package com.callaren.phonelogin

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.callback.PhoneLoginCallback
import app.callback.PhoneLoginParams
import app.callback.ProtocolParams
import login.LoginConfig
import phonelogin.ui.OneKeyActivityLifecycle
import retrofit2.Retrofit
import java.lang.ref.WeakReference

/**
 * Entry point of phone-number login: holds its settings and the host's callback, and opens the
 * login pages. The carrier's one-click login (com.mobile.auth) is a stand-in here that is never
 * available, so a login always goes to the SMS page.
 */
object PhoneLoginHelper {
    /** The SMS login page; named, so that this entry point does not load the pages. */
    private const val NOTE_LOGIN_PAGE = "com.callaren.phonelogin.page.PlNoteLoginActivity"

    lateinit var application: Application

    /** Sent with every request to the login server: pkg and tk go into each query. */
    var params = PhoneLoginParams("", 0, "", "", "", isLogined = false)
    var mProtocolParams = ProtocolParams("", "")

    /**
     * Client of the login server (LoginApi). The server is not part of this app: while this is
     * null, each SMS request reports a network failure ("net_err") to the callback.
     */
    var mRetrofit: Retrofit? = null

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
        params = PhoneLoginParams(
            config.applicationId.ifEmpty { application.packageName },
            config.versionCode,
            config.versionName,
            config.channel,
            config.sdkKey,
            isLogined = false
        )
        mProtocolParams = ProtocolParams(config.agreementUrl, config.privacyUrl)
        application.registerActivityLifecycleCallbacks(OneKeyActivityLifecycle())
    }

    fun setLoginCallBack(callback: PhoneLoginCallback?) {
        mPlCallback = callback
    }

    /**
     * With no carrier number to offer, this opens the SMS login page.
     */
    fun startOneKeyLogin(activity: Activity) {
        activity.startActivity(
            Intent().setClassName(activity, NOTE_LOGIN_PAGE)
                .putExtra("is_show_ali_login", false)
                .putExtra("open_type", "dire_open")
        )
    }

    /** True for the carrier SDK's own login page. */
    fun isOneKeyLoginActivity(activity: Activity): Boolean {
        return activity.javaClass.name.startsWith("com.mobile.auth.")
    }

    /**
     * Login from the carrier's page while it is hidden: that page has nothing to offer, so it hands
     * over to the SMS page and closes.
     */
    fun simpleOneKeyLogin2(activity: Activity) {
        startOneKeyLogin(activity)
        activity.finish()
    }
}
