/*
 * Holds the login, purchasable-SKU and package-config state flows and fills them from coroutines
 * started in viewModelScope. Each public method hands a suspend extension function to launchSafely
 * or launchSafelyWithHandler. It then passes the resulting Resource to a flow, either directly or
 * through a small callback object. The suspend functions share the lazily resolved apiService and
 * the TeamManager cache.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PayApi
import app.common.RequestException
import app.common.Resource
import app.common.createEmptyFlow
import app.common.launchSafely
import app.common.launchSafelyWithHandler
import app.di.EntryPointResolver
import app.photo.TeamManager
import com.torravia.cammark.App
import com.torravia.cammark.network.entity.TeamUserInfo
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import entrypoint.PayEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow

class LoginViewModel : ViewModel() {

    /**
     * 用于请求后台网络接口的接口
     */
    val apiService: PayApi by lazy {
        // Resolved on first access rather than at construction, then reused for every later
        // request.
        EntryPointResolver.resolveEntryPoint(App.application, PayEntryPoint::class.java).getPayApi()
    }

    /**
     * 创建一个用于刷新用户登录状态的状态流
     */
    val loginState: MutableStateFlow<Resource<TeamUserInfo>> = createEmptyFlow()

    /**
     * 创建一个用于处理加入团队的状态流
     */
    val joinState: MutableStateFlow<Resource<List<Sku>>> = createEmptyFlow()

    /**
     * 用于处理支付包配置的状态流
     */
    val pkgState: MutableStateFlow<Resource<Boolean>> = createEmptyFlow()

    /**
     * 用于刷新用户登录状态和团队信息的方法
     */
    fun refresh() {
        // Team info is cached only on success, but loginState receives every result, failures
        // included.
        launchSafelyWithHandler(viewModelScope, { apiService.getTeamUserInfo() }) { resource ->
            if (resource is Resource.Success<*>) {
                TeamManager.saveTeamUserInfo(resource.data as TeamUserInfo?)
            }
            // Unchecked cast; relies on getTeamUserInfo yielding TeamUserInfo data.
            @Suppress("UNCHECKED_CAST")
            loginState.value = resource as Resource<TeamUserInfo>
        }
    }

    /**
     * 用支付端的登录（手机号或华为）登录团队服务器，结果写入 loginState；失败时 loginState 不变
     */
    fun releaseLoginSwitch(isHuawei: Boolean) {
        viewModelScope.launchSafely({ releaseLogin(isHuawei) }) {}
    }

    /**
     * 退出支付端的第三方登录，结果交给 LogoutCallback（成功时清理本地团队信息）
     */
    fun logoutWechat() {
        // A false return from PaySdk.logout becomes a thrown RequestException, so a failed logout
        // does not reach the callback as a success.
        viewModelScope.launchSafely({ if (PaySdk.logout()) Unit else throw RequestException("logout") }) { resource ->
            @Suppress("UNCHECKED_CAST")
            LogoutCallback(this).invoke(resource as Resource<Unit?>)
        }
    }

    /**
     * 查询团队可购买的商品（page 为支付渠道，-1 为全部），结果写入 joinState
     */
    fun queryJoinState(page: Int) {
        // A new JoinStateCallback is built for each result; it only writes to joinState.
        viewModelScope.launchSafely({ fetch(page) }) { resource ->
            @Suppress("UNCHECKED_CAST")
            JoinStateCallback(this).invoke(resource as Resource<List<Sku>>)
        }
    }

    /**
     * 查询包配置，结果（自动续费是否默认勾选）写入 pkgState
     */
    fun queryPkgState() {
        // agreeButton becomes null when queryPkgConfig returns null.
        viewModelScope.launchSafely({ queryPkgConfig()?.agreeButton }) { resource ->
            @Suppress("UNCHECKED_CAST")
            PayStateCallback(this).invoke(resource as Resource<Boolean>)
        }
    }
}
