package phonelogin.ui

import app.callback.LoginApi
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean

internal suspend fun LoginApi.oneKeyLogin(loginRequestBean: OneKeyLoginRequestBean) = login(
    PhoneLoginHelper.params.appId,
    PhoneLoginHelper.params.appKey,
    "android",
    7,
    loginRequestBean
)
