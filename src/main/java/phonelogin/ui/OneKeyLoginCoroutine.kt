package phonelogin.ui

import app.callback.LoginApi
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean

internal suspend fun LoginApi.oneKeyLogin(loginRequestBean: OneKeyLoginRequestBean) = login(
    PhoneLoginHelper.params.pkg,
    PhoneLoginHelper.params.tk,
    "android",
    7,
    loginRequestBean
)
