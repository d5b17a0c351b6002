/*
 * Logs into the team server with the pay-side user info cached by PayUtils2, sending a Huawei or a
 * mobile request. On success it stores a non-empty login token, records analytics, caches team
 * user info and publishes the result to loginState. A failed response changes nothing and throws
 * nothing.
 */
package app.login

import lifecycle.Analytics
import app.common.Resource
import app.photo.TeamManager
import com.torravia.cammark.App
import com.torravia.cammark.network.entity.TeamUserInfo
import com.torravia.cammark.network.request.ReleaseCredentials
import com.torravia.cammark.network.request.ReleaseHuaweiLoginRequest
import com.torravia.cammark.network.request.ReleaseMobileLoginRequest
import data.prefs.AppPreferences
import pay.PayUtils2

suspend fun LoginViewModel.releaseLogin(isHuawei: Boolean) {
    // Without cached user info the function returns silently and loginState stays as it was.
    val userinfo = PayUtils2.queryUserInfoByCache() ?: return
    // Missing fields are sent as empty strings.
    val releaseCredentials = ReleaseCredentials(userinfo.paymentThirdPlatformUserId ?: "", userinfo.nickName ?: "", userinfo.avatar ?: "")
    val loginRequest = if (isHuawei) ReleaseHuaweiLoginRequest(releaseCredentials) else ReleaseMobileLoginRequest(releaseCredentials)
    val result = apiService.login(loginRequest)
    // 正常登录
    if (result.isSuccess()) {
        var loginedSuccessfully = true
        // A null or empty token skips analytics and token storage, yet team info and loginState
        // are still updated below.
        if (result.result?.loginToken.isNullOrEmpty()) {
            loginedSuccessfully = false
        }
        if (loginedSuccessfully) {
            if (isHuawei) {
                Analytics.track(3, "success", "hw_login_success", "")
            } else {
                Analytics.track(3, "success", "mobile_login_success", "")
            }
            val preferences = AppPreferences.getInstance(App.application)
            preferences.putString2(preferences.tokenKey, result.result?.loginToken)
        }
        result.result?.let {
            TeamManager.saveTeamUserInfo(it)
        }
        @Suppress("UNCHECKED_CAST")
        loginState.value = Resource.Success(result.result) as Resource<TeamUserInfo>
    }
}
