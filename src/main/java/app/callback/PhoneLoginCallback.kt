package app.callback

/**
 * What the phone-login pages tell the host app, through PhoneLoginHelper.mPlCallback. The type or
 * source argument names the page or way of login: "one_key_login", "sms_login", or for
 * onLoginTypeSelected the way the SMS page was opened ("dire_open", "one_login_open").
 * Every event has an empty default, so a host overrides only those it handles.
 */
interface PhoneLoginCallback {
    fun onLoginStart(type: String) {}

    fun onLoginPageShow() {}

    fun onLoginPageClose() {}

    fun onLoginSuccess(type: String) {}

    fun onLoginFailed(type: String, code: String, reason: String, msg: String) {}

    fun onLoginCancel(type: String) {}

    fun onLogout() {}

    fun onUserInfoUpdate() {}

    fun onBindStart(type: String) {}

    fun onBindSuccess(type: String) {}

    fun onBindFail(code: String, reason: String, msg: String) {}

    fun onAliAuthFail(aliCode: String, aliMsg: String) {}

    fun onPrivacyClick() {}

    fun onAgreementClick() {}

    fun onAccountDelete() {}

    /** The user asked for the one-click login with the terms accepted. */
    fun onOneKeyLoginStart() {}

    fun onLoginTypeSelected(type: String) {}

    /**
     * These four report a third-party login choice; source names the page it was made from.
     */
    fun onHuaweiLogin(source: String) {}

    fun onHonorLogin(source: String) {}

    fun onAliLogin(source: String) {}

    fun onWeChatLogin(source: String) {}

    /** The user asked for a verify code on the phone input page. */
    fun onVerifyClick() {}

    /**
     * Sent once the code request succeeds; a failed request goes to onVerifyCodeFailed instead.
     */
    fun onVerifyCodeSent() {}

    fun onVerifyCodeFailed(code: String, reason: String, msg: String) {}

    fun onResendVerifyCode() {}

    fun onVerifyPageShow() {}

    /** The user submitted the verify code. */
    fun onSubmit() {}
}
