/*
 * Drives WeChat payment, contract signing and login through the WeChat open SDK, keeping all
 * in-flight state in fields of one object. pay creates an order on the server, then either sends a
 * direct payment request or, for sign-only orders, opens a mini program or business webview and
 * watches activity events to detect the user's return. handleResponse receives SDK responses by
 * type and routes them to the stored pay callback or auth listener, while signing outcomes are
 * confirmed by polling the order status in loopForSignResult. Because state sits in shared fields,
 * a new payment or login overwrites whatever an earlier one stored.
 */
package com.tools.pay.platform

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LifecycleEventObserver
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tools.pay.ActivityLifecycleLogger
import com.tools.pay.AuthCodeListener
import com.tools.pay.LoginListener
import com.tools.pay.PayAuth
import com.tools.pay.PayCallback2
import com.tools.pay.PayManager
import com.tools.pay.PaySdk
import com.tools.pay.R
import com.tools.pay.Reporter
import com.tools.pay.entity.CommonPayReq
import com.tools.pay.isAlive
import com.tools.pay.queryUserSuspend
import com.tools.pay.net.Request
import com.tools.pay.utils.Logger
import java.lang.ref.SoftReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 微信支付实现
 */
internal object WeChatPlatform : IPlatform {

    /**
     * Polls the order status at most four times (i from 0 to 3), waiting one second before each
     * query, so it gives up after about four seconds and stops early once a response reports
     * isSignSuccess. Loading is shown only if the caller activity is still reachable and alive.
     */
    internal suspend fun loopForSignResult(payOrderId: String) {
        val activity = callerActivity?.get()
        if (activity != null && activity.isAlive()) {
            PaySdk.showLoading(activity)
        }

        Logger.d("start check sign result")
        // Stays false unless a poll succeeds; a null response counts the same as an unsigned one.
        var signResult = false
        for (i in 0..3) {
            delay(1000)
            Logger.d("loop check sign result, retry count $i")
            val response = Request.getPayOrderStatus(payOrderId)
            if (response != null && response.isSignSuccess) {
                signResult = true
                break
            }
        }
        Logger.d("loop finish, signResult = $signResult")

        // Receives the same activity read at entry, which may be null here.
        PaySdk.hideLoading(activity)
        if (signResult) {
            Reporter.onEvent("pay_wx_sign_suc")
            payCallback?.onSuccess()
        } else {
            Reporter.onEvent("pay_wx_sign_fail")
            // Reports -4 when none of the four polls confirmed signing.
            payCallback?.onFail(-4)
        }
        // With no callback to notify, queryUserSuspend is launched on a new main scope instead.
        if (payCallback == null) {
            MainScope().launch {
                queryUserSuspend()
            }
        }
    }

    /**
     * Response types other than the four handled here pass through with no effect and leave stored
     * callbacks in place.
     */
    fun handleResponse(baseResp: BaseResp) {
        when (baseResp.type) {
            // 登录授权
            1 -> {
                // A type-1 response that is not a SendAuth.Resp is dropped and the listener is
                // kept.
                val resp = baseResp as? SendAuth.Resp ?: return
                val errCode = resp.errCode
                if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    authListener?.onError(
                        BaseResp.ErrCode.ERR_USER_CANCEL,
                        "",
                        PaySdk.context.getString(R.string.pay_sdk_login_cancel)
                    )
                    authListener = null
                } else if (errCode == BaseResp.ErrCode.ERR_OK) {
                    val code = resp.code
                    // A LoginListener gets the code exchanged through PayAuth.login and is cleared
                    // only after that completes; an AuthCodeListener receives the raw code; any
                    // other listener type is neither called nor cleared.
                    if (authListener is LoginListener) {
                        MainScope().launch {
                            PayAuth.login(0, code, null, authListener as? LoginListener)
                            authListener = null
                        }
                    } else if (authListener is AuthCodeListener) {
                        (authListener as AuthCodeListener).onSuccess(code)
                        authListener = null
                    }
                } else {
                    authListener?.onError(
                        errCode,
                        "",
                        PaySdk.context.getString(R.string.pay_sdk_login_fail)
                    )
                    authListener = null
                }
            }

            // 支付
            5 -> {
                // Maps SDK results to callback codes: ERR_OK to onSuccess, user cancel to -2,
                // anything else to -1, with the raw code put into the event name, e.g. errCode -5
                // gives "pay_wx_fail_-5".
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        Reporter.onEvent("pay_wx_suc")
                        payCallback?.onSuccess()
                    }

                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        Reporter.onEvent("pay_wx_cancel")
                        payCallback?.onFail(-2)
                    }

                    else -> {
                        Reporter.onEvent("pay_wx_fail_${baseResp.errCode}")
                        payCallback?.onFail(-1)
                    }
                }
                // Cleared after every result so a repeated response cannot call the same callback
                // twice.
                payCallback = null
            }

            // WXOpenBusinessWebview 签约
            25 -> {
                val resp = baseResp as? WXOpenBusinessWebview.Resp
                Logger.d("WXOpenBusinessWebview resp resultInfo=${resp?.resultInfo}, start loopForSignResult")
                // Removing the activity watcher here keeps it from starting a second poll for the
                // same order.
                unregisterLifecycleCallbacks()

                // Without an order id nothing can be polled, so the callback gets -1 and the
                // signing state is cleared.
                if (pendingPayOrderId == null) {
                    Logger.d("pendingPayOrderId is null, ignore")
                    payCallback?.onFail(-1)
                    lifecycleObserver = null
                    payCallback = null
                    callerActivity = null
                    return
                }

                // State is cleared only after polling ends, because loopForSignResult still reads
                // payCallback and callerActivity; pendingPayOrderId itself is not reset.
                MainScope().launch {
                    loopForSignResult(pendingPayOrderId!!)
                    lifecycleObserver = null
                    payCallback = null
                    callerActivity = null
                }
            }

            // WXLaunchMiniProgram / WXOpenBusinessView 签约
            19,
            26 -> {
                if (baseResp is WXLaunchMiniProgram.Resp) {
                    Logger.d("WXLaunchMiniProgram resp extMsg=${baseResp.extMsg}")
                }
                if (baseResp is WXOpenBusinessView.Resp) {
                    Logger.d("WXOpenBusinessView resp extMsg=${baseResp.extMsg}, businessType=${baseResp.businessType}")
                }
                Logger.d("handleResponse type=${baseResp.type}, start loopForSignResult")
                // Same reasoning as the webview branch: the watcher must not start a parallel
                // poll.
                unregisterLifecycleCallbacks()
                if (pendingPayOrderId == null) {
                    Logger.d("pendingPayOrderId is null, ignore")
                    payCallback?.onFail(-1)
                    lifecycleObserver = null
                    payCallback = null
                    callerActivity = null
                    return
                }
                MainScope().launch {
                    loopForSignResult(pendingPayOrderId!!)
                    lifecycleObserver = null
                    payCallback = null
                    callerActivity = null
                }
            }
        }
    }

    /**
     * Created lazily with the appId of the first pay or login call and then reused, so later calls
     * with another appId keep the first registration.
     */
    var wxApi: IWXAPI? = null
    var authListener: PayCallback2? = null
    var payCallback: PayCallback? = null
    var pendingPayOrderId: String? = null
    var callerActivityName: String? = null
    /**
     * Held as a SoftReference, so it may be cleared; loopForSignResult tolerates a null get().
     */
    var callerActivity: SoftReference<Activity>? = null
    var lifecycleObserver: LifecycleEventObserver? = null
    var lifecycleCallbacks:ActivityLifecycleLogger?=null

    /**
     * Channel 0 is also passed to getPayChannelAppName when building the not-installed message.
     */
    override fun getPayChannel(): Int = 0

    /**
     * Runs in the scope PayManager gives for the request's activity; the outcome reaches the
     * callback either here, through handleResponse, or through the activity watcher.
     */
    override fun pay(payRequest: PayRequest, callback: PayCallback) {
        val activity = payRequest.activity
        PayManager.getScope(activity).launch {
            val skuId = payRequest.sku.id
            val customData = payRequest.customData
            // Falls back from the request's name to the current user's nickname, then to the
            // user's bizId.
            val userName = payRequest.userName ?: PayManager.currentUser.value?.let { u -> u.nickName ?: u.bizId }

            //创建支付订单
            val response = Request.createSkuPayOrder(skuId, customData, userName)
            val responseData = response?.result as? CommonPayReq
            val appId = responseData?.appId
            // Reports -3 with the server message when there is no order data or no appId.
            if (responseData == null || appId.isNullOrEmpty()) {
                callback.onFail(-3, null, response?.message)
                return@launch
            }

            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(PaySdk.context, appId, false)
                wxApi!!.registerApp(appId)
            }
            // Reports -10 when WeChat is not installed; the callback is not stored in that case.
            if (wxApi?.isWXAppInstalled != true) {
                callback.onFail(-10)
                return@launch
            }

            // 检查成功
            payCallback = callback
            // Sign-only orders pick a route: mini program when both username and path are
            // non-empty, else the business webview when sign is present, else failure -99.
            if (responseData.isOnlySign) {
                val activity = payRequest.activity
                pendingPayOrderId = responseData.payOrderId
                val miniprogramUsername = responseData.miniprogramUsername
                val miniprogramPath = responseData.miniprogramPath
                if (!miniprogramUsername.isNullOrEmpty() && !miniprogramPath.isNullOrEmpty()) {
                    Logger.d("start sign by WXLaunchMiniProgram")
                    // Registered before sendReq so the return to the app is already watched when
                    // WeChat hands back control.
                    registerLifecycleCallbacks(activity)
                    val launchReq = WXLaunchMiniProgram.Req().apply {
                        this.userName = responseData.miniprogramUsername
                        path = responseData.miniprogramPath
                        miniprogramType = 0
                    }
                    wxApi?.sendReq(launchReq)
                } else if (responseData.sign.isNullOrEmpty()) {
                    Logger.d("sign param error, not WXLaunchMiniProgram or WXOpenBusinessWebview")
                    payCallback?.onFail(-99)
                    payCallback = null
                } else {
                    Logger.d("start sign by WXOpenBusinessWebview")
                    registerLifecycleCallbacks(activity)
                    val req = WXOpenBusinessWebview.Req().apply {
                        businessType = 12
                        val extraData = hashMapOf(
                            "pre_entrustweb_id" to responseData.sign
                        )
                        queryInfo = extraData
                    }
                    wxApi?.sendReq(req)
                }
            } else {
                // Regular payment copies every field from the server response; the result arrives
                // later as a type-5 response in handleResponse.
                val req = PayReq()
                req.appId = responseData.appId
                req.partnerId = responseData.partnerId
                req.prepayId = responseData.prepayId
                req.packageValue = responseData.packageValue
                req.nonceStr = responseData.nonceStr
                req.timeStamp = responseData.timeStamp
                req.sign = responseData.sign
                wxApi?.sendReq(req)
            }
        }
    }

    /**
     * The request data is used as the appId only when it is a String; anything else becomes an
     * empty string and fails in sendAuthRequest with -99.
     */
    override fun login(loginRequest: LoginRequest, authListener: LoginListener?) {
        val loginData = loginRequest.data
        val appId: String? = if (loginData is String) loginData else null
        this.authListener = authListener
        sendAuthRequest(appId ?: "")
    }

    internal fun sendAuthRequest(appId: String) {
        // An empty appId cannot register the SDK, so the listener gets -99 and is cleared.
        if (appId.isEmpty()) {
            Logger.d("微信appId不能为空")
            authListener?.onError(
                -99,
                "",
                PaySdk.context.getString(R.string.pay_sdk_wechat_param_fail)
            )
            authListener = null
            return
        }
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(PaySdk.context, appId, false)
            wxApi!!.registerApp(appId)
        }

        if (wxApi?.isWXAppInstalled != true) {
            authListener?.onError(
                -10,
                "",
                PaySdk.context.getString(
                    R.string.pay_sdk_failed_not_install,
                    PaySdk.getPayChannelAppName(getPayChannel())
                )
            )
            authListener = null
            return
        }

        // onStart is called only after validation passes; the auth result comes back as a type-1
        // response in handleResponse.
        authListener?.onStart()
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "pay_auth"
        wxApi?.sendReq(req)
    }

    /**
     * Remembers the caller by class name and soft reference, then replaces any earlier watcher
     * with a new one; a null caller keeps the previously stored name and activity.
     */
    private fun registerLifecycleCallbacks(caller: Activity?) {
        if (caller != null) {
            callerActivityName = caller.javaClass.name
            callerActivity = SoftReference(caller)
        }
        unregisterLifecycleCallbacks()
        lifecycleCallbacks = ActivityLifecycleLogger { act ->
            val isWxEntry = act.javaClass.name == RealWXEntryActivity::class.java.name
            // The WeChat entry activity is finished so the user lands back in the app before
            // polling starts.
            if (isWxEntry) {
                Logger.d("WXEntryActivity resumed, finish WXEntryActivity. start loopForSignResult")
                act.finish()
            }
            // Matches by class name, so any instance of the caller's class triggers it, not only
            // the original one.
            val isCaller = act.javaClass.name == callerActivityName
            if (isCaller) {
                Logger.d("callerActivity resumed, start loopForSignResult")
            }
            if (isWxEntry || isCaller) {
                // Unregistering first makes the watcher fire once, even if both activities show up
                // in turn.
                unregisterLifecycleCallbacks()
                if (pendingPayOrderId == null) {
                    Logger.d("pendingPayOrderId is null, ignore")
                    payCallback?.onFail(-1)
                    lifecycleObserver = null
                    payCallback = null
                    callerActivity = null
                    return@ActivityLifecycleLogger
                }

                MainScope().launch {
                    loopForSignResult(pendingPayOrderId!!)
                    lifecycleObserver = null
                    payCallback = null
                    callerActivity = null
                }
            }
        }
        (PaySdk.context as Application).registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * Does nothing when no watcher is registered, so every path can call it unconditionally.
     */
    private fun unregisterLifecycleCallbacks() {
        lifecycleCallbacks?.let {
            (PaySdk.context as Application).unregisterActivityLifecycleCallbacks(it)
        }
        lifecycleCallbacks = null
    }

}
