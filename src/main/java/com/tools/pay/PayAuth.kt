/*
 * Performs a third-party login by sending the URI-encoded authorization code, the login type and
 * any extra fields to the server. On success it notifies PaySdk and queries the user before
 * calling onSuccess. On failure it picks a localized message and reports it to the optional
 * listener.
 */
package com.tools.pay

import android.net.Uri
import com.tools.pay.net.Request

object PayAuth {

    const val LOGIN_TYPE_HONOR = 9
    const val LOGIN_TYPE_XIAOMI = 10
    const val LOGIN_TYPE_MOBILE = 14

    /**
     * 三方登录
     * @param type 登录类型，比如 LOGIN_TYPE_HONOR
     * @param code 授权码
     * @param body 额外字段
     */
    suspend fun login(type: Int, code: String, body: Map<String, Any>? = null, listener: LoginListener?) {
        val encodedCode = Uri.encode(code)
        val params = body ?: emptyMap()
        val response = Request.loginThirdPlatform(type, encodedCode, params)
        val message = response?.message
        if (response != null && message != null && message.isSuccess) {
            PaySdk.onLoginSuccess()
            val user = PayManager.queryUser()
            listener?.onSuccess(user)
            return
        }
        // 登录失败
        val messageStringId =  if (message?.code == 300) {
            when (message.messageInfo) {
                "H3016" -> R.string.pay_sdk_login_conflict
                "H3017" -> R.string.pay_sdk_login_both_vip
                else -> R.string.pay_sdk_login_fail
            }
        } else {
            R.string.pay_sdk_login_fail
        }
        val msg = PaySdk.context.getString(messageStringId)
        listener?.onError(message?.code ?: -1, message?.messageInfo ?: "", msg)
    }
}
