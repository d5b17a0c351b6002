/*
 * Keeps the app's stored user profile in step with PaySdk. A User comes from a direct query, a
 * caller or the SDK's user flow. It is written back to PaySdk.userFlow, combined with the
 * isOnSubscribe flag into a UserInfo, and saved to ConfigManager preferences by parseUserInfo. The
 * local getters read those preferences back, so they reflect only the last user that was parsed.
 * Callback variants launch on Dispatchers.Main in CoroutineHolder.scope, with a
 * CallbackErrorHandler.
 */
package com.base.subscribe

import androidx.annotation.Keep
import com.base.subscribe.bean.UserInfo
import com.google.gson.Gson
import com.tools.pay.PaySdk
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.entity.User
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CallbackErrorHandler
import app.subscribe.ui2.PhoneLoginCallbackLambda
import app.watermark.task.CoroutineHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.ConfigManager

@Keep
object UserManager {
    private const val TAG = "UserManager"

    /**
     * Suspends for as long as collection lasts. Each emitted user goes to updateUserInfo, which
     * launches its own coroutine, so onEnd runs once per emission and only after that launch.
     */
    suspend fun observerUserFlow(onEnd: ((userInfo: UserInfo?) -> Unit)? = null) {
        PaySdk.userFlow.collect {
            updateUserInfo(it, onEnd)
        }
    }

    //获取个人信息
    fun fetchUserInfo(onSuccess: ((userInfo: UserInfo?) -> Unit)? = null) {
        // If queryUser throws, onSuccess is never reached; the exception goes to a
        // CallbackErrorHandler that has no callback.
        CoroutineHolder.scope.launch(CallbackErrorHandler(null) + Dispatchers.Main) {
            val userInfo = queryUser()
            onSuccess?.invoke(userInfo)
        }
    }

    fun updateUserInfo(user: User?, onEnd: ((userInfo: UserInfo?) -> Unit)? = null) {
        CoroutineHolder.scope.launch(CallbackErrorHandler(null) + Dispatchers.Main) {
            // A null user skips the flow update and persistence, and onEnd receives null.
            val userInfo = user?.let {
                PaySdk.userFlow.value = it
                val isSub = PaySdk.isOnSubscribe()
                createUserInfo(it, isSub).also {
                    parseUserInfo(it)
                }
            }
            onEnd?.invoke(userInfo)
        }
    }

    fun isLogin() = PaySdk.isLogin()

    fun isVip() = PaySdk.isVip()

    suspend fun logout(): Boolean {
        val rs = PaySdk.logout()
        if (rs) {
            AppLogger.logD(tag = TAG, message = "logout success")
            // On success this clears every key in the preferences file, including the profile keys
            // written by parseUserInfo, so the local getters fall back to their defaults.
            ConfigManager.instance.prefs.edit().clear().apply()

        } else {
            AppLogger.logD(tag = TAG, message = "logout failed")
        }
        return rs
    }

    suspend fun queryRenewalStatus(): SubscribeInfo? {
        return PaySdk.querySubscribeInfo()
    }

    /**
     * 获取用户信息
     */
    suspend fun queryUser(): UserInfo? {
        var userInfo: UserInfo? = null
        // isOnSubscribe is queried and logged even when no user comes back. Only a non-null user
        // updates userFlow and the stored profile.
        PaySdk.queryUser()
            .let { user ->
                val isSub = PaySdk.isOnSubscribe()
                AppLogger.logI(tag = TAG, message = "userInfo:$user, isSub:$isSub")
                user?.let {
                    PaySdk.userFlow.value = it
                    userInfo = createUserInfo(it, isSub)
                    userInfo?.also { ui ->
                        parseUserInfo(ui)
                    }
                }
            }
        return userInfo
    }

    /**
     * The callback gets true only when renewalStatus equals 1, and false for any other status or a
     * null SubscribeInfo. Errors go to a CallbackErrorHandler that wraps the same callback.
     */
    fun queryRenewalStatus(callback: ((Boolean?) -> Unit)? = null) {
        CoroutineHolder.scope.launch(
            CallbackErrorHandler(PhoneLoginCallbackLambda(0, callback)) + Dispatchers.Main
        ) {
            queryRenewalStatus().let {
                callback?.invoke(it?.renewalStatus == 1)
            }
        }
    }

    fun getLocalUserInfo(): UserInfo? {
        return ConfigManager.instance.getUserInfo()
    }

    fun isForeverVip(): Boolean {
        // Returns false until parseUserInfo has stored a value, and again after logout clears the
        // preferences.
        val isForeverVip = ConfigManager.instance.prefs.getBoolean("key_is_forever_vip", false)
        return isForeverVip
    }

    private fun createUserInfo(user: User, isSub: Boolean): UserInfo {
        return UserInfo().apply {
            this.id = user.id
            this.bizId = user.bizId
            this.name = user.name
            this.nickName = user.nickName
            this.avatar = user.avatar
            this.isVip = user.isVip
            this.isForeverVip = user.isForeverVip
            this.vipExpireTimeTimestamp = user.vipExpireTimeTimestamp
            this.paymentThirdPlatformUserId = user.paymentThirdPlatformUserId
            // isRenewal comes from isOnSubscribe, not from the User.
            this.isRenewal = isSub
            this.openId = user.openId
            this.phoneNum = user.phoneNum
        }
    }

    fun vipExpireTimeTimestamp(): Long {
        // Zero means no expiry has been stored: no user has been parsed yet, or logout has cleared
        // it.
        val vipEndTime = ConfigManager.instance.prefs.getLong("key_vip_finish_at", 0)

        return vipEndTime
    }

    //更新个人信息sp数据
    private fun parseUserInfo(user: UserInfo) {
        val config = ConfigManager.instance
        // The whole UserInfo is stored as Gson JSON under key_user_info, next to separate keys for
        // single fields.
        val userJson = Gson().toJson(user)
        AppLogger.logD(tag = "UserInfoSp", message = "sp-user:$userJson")
        config.prefs.edit().putString("key_user_info", userJson).apply()
        // Each key gets its own edit and apply, so these are separate asynchronous commits. A null
        // third-party user id is stored as an empty string.
        ConfigManager.instance.prefs.edit().putBoolean("key_vip_state", user.isVip).apply()
        ConfigManager.instance.prefs.edit().putLong("key_vip_finish_at", user.vipExpireTimeTimestamp).apply()
        ConfigManager.instance.prefs.edit().putBoolean("key_is_forever_vip", user.isForeverVip).apply()
        ConfigManager.instance.prefs.edit().putString("paymentThirdPlatformUserId", user.paymentThirdPlatformUserId ?: "").apply()
    }
}
