/*
 * Keeps the SDK's user session in step with the server and with locally stored settings. init runs
 * first on the shared main scope: it optionally logs out on first launch, logs in when no
 * registration is recorded and otherwise queries the user, then reports back on the main thread.
 * queryUser and the login step both write the same state: the currentUser flow plus the userId,
 * isVip and isLogin flags in PaySettings. Device identity values (oaid, appVersion, deviceToken3)
 * come from the config first, with local fallbacks after that.
 */
package com.tools.pay

import android.app.Activity
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.tools.pay.entity.Sku
import com.tools.pay.entity.User
import com.tools.pay.net.Request
import com.tools.pay.utils.Logger
import com.tools.pay.utils.PayTool
import device.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import token.TokenUtils

/**
 * 支付插件管理 -- 管理用户登录相关
 */
object PayManager {
    /**
     * Process-wide scope used by init; it is never cancelled here.
     */
    val scope: CoroutineScope = MainScope()

    /**
     * Observers see the latest user, or null after a failed queryUser.
     */
    val currentUser: MutableStateFlow<User?> = MutableStateFlow(null)

    @JvmField
    var oaid: String? = null

    /**
     * A non-blank configured version name wins over the installed package's version name.
     */
    val appVersion: String
        get() {
            val config = PaySdk.payConfig

            val appVersionName = config.appVersionName
            if (!appVersionName.isNullOrBlank()) {
                return appVersionName
            }

            return AppUtils.getAppVersionName(PaySdk.context)
        }

    /**
     * Lookup order is configured token, then the cached setting, then TokenUtils. Whatever is
     * obtained is cached, so later calls return early.
     */
    val deviceToken3: String
        get() {
            val config = PaySdk.payConfig

            val deviceToken = config.deviceToken
            if (!deviceToken.isNullOrBlank()) {
                return deviceToken
            }

            val tk = PaySettings.deviceToken
            if (!tk.isNullOrBlank()) {
                return tk
            }

            var token: String? = null

            try {
                val context = PaySdk.context
                // Locks on the TokenUtils class so concurrent readers don't call getToken at the
                // same time.
                synchronized(TokenUtils::class.java) { token = TokenUtils.getToken(context, false) }
            } catch (e: Throwable) {
                Log.e("PaySdk", "baseLibrary getTK error $e")
                // Fallback when TokenUtils throws: the md5 of the device id concatenated with the
                // package name.
                token = AppUtils.md5(DeviceUtils.getDeviceId(PaySdk.context) + PaySdk.context.packageName)
            }

            PaySettings.deviceToken = token
            // A null token is cached as null but returned as an empty string.
            return token ?: ""
        }

    /**
     * Calls the cancel-account request; only a successful response clears the hasRegister flag.
     */
    suspend fun registerUser(): Boolean {
        val response = Request.cancelAccount()
        if (response != null && response.isSuccess) {
            PaySettings.hasRegister = false
            return true
        }

        return false
    }

    /**
     * Non-ComponentActivity callers get a fresh MainScope on each call, which nothing here
     * cancels.
     */
    fun getScope(activity: Activity?): CoroutineScope {
        return if (activity is ComponentActivity) {
            activity.lifecycleScope
        } else {
            MainScope()
        }
    }

    fun init(cb: InitListener?) {
        val config = PaySdk.payConfig
        oaid = config.oaid

        if (oaid.isNullOrEmpty()) {
            val context = PaySdk.context
            DeviceUtils.fetchOaid(context) { arg ->
                Logger.d("injectOaidIfPossible callBack: " + arg)
            }
        }

        scope.launch {
            val settings = PaySettings
            var user: User? = null
            // The first launch forces a server logout once, then clears the flag so later launches
            // skip it.
            if (settings.isFirstOpen) {
                Logger.d("is first open, ensure logout")
                withContext(Dispatchers.IO) { Request.logout() }
                settings.isFirstOpen = false
            }

            if (!settings.hasRegister) {
                Logger.d("register user")

                // user is a captured var, hence the !! reads inside this block.
                withContext(Dispatchers.IO) {
                    user = Request.loginUser()
                    if (user != null) {
                        currentUser.value = user
                        settings.userId = user!!.id
                        settings.isVip = user!!.isVip
                        settings.isLogin = !user!!.paymentThirdPlatformUserId.isNullOrBlank()
                    }
                }
            }

            // Reached when registration was already recorded or login returned null.
            if (user == null) {
                Logger.d("query user")
                user = PayManager.queryUser()
            }

            withContext(Dispatchers.Main) {
                // Receives the stored hasRegister flag, not the outcome of this run.
                cb?.onInitComplete(PaySettings.hasRegister, user)
            }
        }
    }


    fun setOaid(oaid: String?) {
        this.oaid = oaid
    }

    /**
     * Example: serverTime 100,000,000 and createTime 50,000,000 give a gap of 50,000,000, which is
     * under 86,400,000, so the user is new. An unparseable createTime becomes 0 and yields false.
     * The result is also saved to PaySettings.
     */
    fun isNewUser(user: User, serverTime: Long): Boolean {
        val oneDayMs: Long = 1000L * 60 * 60 * 24
        val createValue: Long = PayTool.parseToEpochMillisOrNull(user.createTime) ?: 0
        val isNewUser =
            createValue > 0 && (serverTime - createValue) < oneDayMs

        Logger.d("user createTime=" + user.createTime + ", isNewUser=" + isNewUser)
        PaySettings.isNewUser = isNewUser
        return isNewUser
    }

    /**
     * The user query runs only when the logout call reports success.
     */
    suspend fun ensureUserSynced(): Boolean {
        val ok = withContext(Dispatchers.IO) { Request.logout() }
        if (ok) {
            PaySdk.queryUser()
        }
        return ok
    }

    suspend fun querySkus(packageName: String?, isActivity: Boolean?, isSubs: Boolean): List<Sku>? {
        val skuList = Request.getSkuList(packageName, isActivity)
        // A null or empty list is returned unchanged, without platform configuration.
        if (skuList == null || skuList.isEmpty()) {
            return skuList
        }

        // Iterates over a snapshot of the registered platforms; each one may adjust the shared
        // list in place.
        for (platform in PlatformRegistry.platforms.values.toList()) {
            platform.configureSkus(isSubs, skuList)
        }
        return skuList
    }

    suspend fun queryUser(): User? {
        val user = Request.getUserInfo()
        if (user != null) {
            val settings = PaySettings
            // Newness is measured against the last recorded server time, not the device clock.
            val serverTime = settings.recentlyServerTime
            user.isNewUser = isNewUser(user, serverTime)

            currentUser.value = user
            settings.userId = user.id
            settings.isVip = user.isVip
            settings.isLogin = !user.paymentThirdPlatformUserId.isNullOrBlank()
        } else {
            // On failure, only the user and VIP flag are reset; userId and isLogin keep their old
            // values.
            currentUser.value = null
            PaySettings.isVip = false
        }

        return user
    }
}
