/*
 * Handles Alipay payment, recurring-payment signing and account authorization for the pay SDK, and
 * reports results through PayCallback, LoginListener or AuthCodeListener. pay creates a server
 * order, then either hands the params to alipayPayCoroutine or opens the Alipay sign page. For a
 * ComponentActivity caller, the first resume after a pause starts checkSignResult, which polls the
 * server and settles pendingCallback. login and requestAuthCode fetch auth info from the server;
 * they use OpenAuthTask when that info contains auth_type=PURE_OAUTH_SDK, and otherwise run the
 * blocking AuthTask on the IO dispatcher. pendingCallback is the one shared slot: it is set before
 * a page opens and set back to null after each outcome it reports.
 */
package com.tools.pay.platform

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.annotation.WorkerThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.OpenAuthTask
import com.tools.pay.ActivityLifecycleLogger
import com.tools.pay.AuthCodeListener
import com.tools.pay.PayCallback2 as BaseAuthListener
import com.tools.pay.LoginListener
import com.tools.pay.PayAuth
import com.tools.pay.PayManager
import com.tools.pay.PaySdk
import com.tools.pay.R
import com.tools.pay.Reporter
import com.tools.pay.entity.AliAuthResult
import com.tools.pay.net.Request
import com.tools.pay.utils.Logger
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal object Alipay : IPlatform {

    /**
     * Holds the callback of the pay call in progress, and a new pay replaces it. Each outcome
     * reported through it here is followed by setting it to null.
     */
    internal var pendingCallback: PayCallback? = null
    /**
     * Used only when the caller is not a ComponentActivity. It is unregistered before a new sign
     * page opens, so registrations never stack.
     */
    private var activityCallback: ActivityLifecycleLogger? = null

    /**
     * authV2 blocks the calling thread, so login calls this inside Dispatchers.IO. The listener
     * calls then move to Main.
     */
    @WorkerThread
    private suspend fun runAuthTask(activity: Activity, authInfo: String, listener: BaseAuthListener?) {
        val authResult = AuthTask(activity).authV2("$authInfo&halfScreenAuth=true", true).let { AliAuthResult(it, true) }
        Logger.d("alipay AuthTask authV2 result $authResult")
        withContext(Dispatchers.Main) {
            // Only status "9000" can yield an auth code. "6001" maps to -2 with the cancel
            // message. Any other status is passed on as its integer value, or as -1 if it is not
            // numeric.
            when (authResult.resultStatus) {
                "9000" -> {
                    val authCode = authResult.authCode ?: ""
                    // Even with status "9000", a resultCode other than "200" or an empty code is
                    // an error; e.g. resultCode "abc" is reported as -1.
                    if (authResult.resultCode == "200" && authCode.isNotEmpty()) {
                        // A LoginListener has the code exchanged with the server through
                        // PayAuth.login, while an AuthCodeListener receives the raw code; a
                        // listener of neither type gets no call.
                        if (listener is LoginListener) {
                            PayAuth.login(1, authCode, null, listener)
                        } else if (listener is AuthCodeListener) {
                            listener.onSuccess(authCode)
                        }
                    } else if (listener != null) {
                        val resultStatusInt = authResult.resultCode.toIntOrNull() ?: -1
                        listener.onError(resultStatusInt, "", PaySdk.context.getString(R.string.pay_sdk_alipay_auth_fail))
                    }
                }
                "6001" -> {
                    if (listener != null) {
                        listener.onError(-2, "", PaySdk.context.getString(R.string.pay_sdk_alipay_auth_cancel))
                    }
                }
                else -> {
                    if (listener != null) {
                        val resultStatusInt = authResult.resultStatus.toIntOrNull() ?: -1
                        listener.onError(resultStatusInt, "", PaySdk.context.getString(R.string.pay_sdk_alipay_auth_fail))
                    }
                }
            }
        }
    }

    private fun openAuthPage(activity: Activity, authInfo: String, listener: BaseAuthListener?) {
        // E.g. package com.example.app gives the return URL com.example.app_pay_auth.
        val returnUrl = activity.packageName + "_pay_auth"
        val orderInfo = mapOf("url" to "https://authweb.alipay.com/auth?$authInfo")
        val callback = OpenAuthTask.Callback { resultCode, memo, bundle ->
            Logger.d("alipay OpenAuthTask result code=$resultCode msg=$memo bundle=$bundle")
            // Code 9000 with a bundle is the only success path; a missing auth_code key becomes an
            // empty code rather than an error.
            if (resultCode == 9000 && bundle != null) {
                val authCode = bundle.getString("auth_code") ?: ""
                if (listener is LoginListener) {
                    // The SDK callback is not a coroutine, so the login exchange is launched in
                    // the activity's scope on Main.
                    PayManager.getScope(activity).launch(Dispatchers.Main) {
                        PayAuth.login(1, authCode, null, listener)
                    }
                } else if (listener is AuthCodeListener) {
                    listener.onSuccess(authCode)
                }
            } else if (listener != null) {
                listener.onError(resultCode, "", PaySdk.context.getString(R.string.pay_sdk_alipay_auth_fail))
            }
        }
        // The callback goes with the request, so the result cannot arrive without a receiver.
        OpenAuthTask(activity).execute(returnUrl, OpenAuthTask.BizType.AccountAuth, orderInfo, callback, true)
    }

    /**
     * Opens the Alipay sign page and arranges for the sign result to be checked once the user
     * returns.
     */
    private fun openAliCyclePaySignPage(activity: Activity, orderId: String?, url: String) {
        unregisterActivityCallback(activity)
        // For a ComponentActivity the lifecycle decides when to check; any other activity relies
        // on app-wide activity callbacks.
        if (activity is ComponentActivity) {
            activity.lifecycleScope.launch {
                runCatching {
                    suspendCancellableCoroutine<Job> { continuation ->
                        var isPause = false
                        val observer = object : LifecycleEventObserver {
                            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                if (event == Lifecycle.Event.ON_PAUSE) {
                                    isPause = true
                                } else if (event == Lifecycle.Event.ON_RESUME) {
                                    if (isPause) {
                                        source.lifecycle.removeObserver(this)
                                        if (continuation.isActive) {
                                            // Resumes with the Job of the launched check, and
                                            // checkSignResult then settles pendingCallback.
                                            continuation.resumeWith(runCatching {
                                                activity.lifecycleScope.launch {
                                                    checkSignResult(orderId)
                                                }
                                            })
                                        }
                                    }
                                } else if (event == Lifecycle.Event.ON_DESTROY) {
                                    source.lifecycle.removeObserver(this)
                                    if (continuation.isActive) {
                                        // A destroy before the user returns fails the wait, which
                                        // ends in onFail(-4) below.
                                        continuation.resumeWithException(LifecycleDestroyedException())
                                    }
                                }
                            }
                        }
                        activity.lifecycle.addObserver(observer)
                        // Removes the observer if lifecycleScope is cancelled, so no later event
                        // reaches a finished continuation.
                        continuation.invokeOnCancellation {
                            activity.lifecycle.removeObserver(observer)
                        }
                    }
                }.onFailure {
                    pendingCallback?.onFail(-4)
                    pendingCallback = null
                }
            }
        } else {
            activityCallback = ActivityLifecycleLogger { target ->
                if (activity == target) {
                    unregisterActivityCallback(target)
                    PayManager.scope.launch { alipayCallCoroutine(orderId) }
                }
            }
            (activity.applicationContext as Application).registerActivityLifecycleCallbacks(activityCallback)
        }
        // A URL already in the alipays startapp form is used as is. Anything else is wrapped, with
        // Uri.encode applied; e.g. a=1&b=2 becomes sign_params=a%3D1%26b%3D2.
        val skipUrl =
            if (url.startsWith("alipays://platformapi/startapp")) url else "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + Uri.encode(url)
        Logger.d("open alipay sign page\n$skipUrl")
        try {
            val payIntent = Uri.parse(skipUrl).let { Intent(Intent.ACTION_VIEW, it) }.apply {
                // Lets startActivity work when PaySdk.context is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            PaySdk.context.startActivity(payIntent)
        } catch (e: Exception) {
            pendingCallback?.onFail(-1)
            pendingCallback = null
        }
    }

    private fun unregisterActivityCallback(activity: Activity) {
        activityCallback?.let { callback ->
            (activity.applicationContext as Application).unregisterActivityLifecycleCallbacks(callback)
        }
        activityCallback = null
    }

    override fun getPayChannel() = 1

    override fun pay(request: PayRequest, callback: PayCallback) {
        // Failure codes: -3 with the server message when the order or its Alipay params are
        // missing, -99 with no activity, and -10 when the Alipay app is not installed for a
        // sign-only order.
        PayManager.getScope(request.activity).launch(block = {
            val response = Request.createSkuPayOrder(request.sku.id, request.customData, request.userName)
            val commonPayReq = response?.result
            if (commonPayReq != null && !commonPayReq.aliPayParams.isNullOrEmpty()) {
                val activity = request.activity
                if (activity == null) {
                    callback.onFail(-99)
                    return@launch
                }
                if (commonPayReq.isOnlySign) {
                    if (!PaySdk.isAppInstalled(getPayChannel())) {
                        callback.onFail(-10)
                        return@launch
                    }
                    // Set before the page opens, because the sign-check path reads pendingCallback
                    // later.
                    pendingCallback = callback
                    openAliCyclePaySignPage(activity, commonPayReq.payOrderId, commonPayReq.aliPayParams)
                } else {
                    pendingCallback = callback
                    PayManager.getScope(activity).launch { alipayPayCoroutine(activity, commonPayReq.aliPayParams) }
                }
            } else {
                callback.onFail(-3, null, response?.message)
            }
        }, start = CoroutineStart.DEFAULT)
    }

    /**
     * @param orderId 为空时改为查询订阅信息
     */
    internal suspend fun checkSignResult(orderId: String?) {
        Logger.d("next resume happen, start check sign result")
        // Each query waits one second first; e.g. success on the second query arrives after about
        // two seconds, and the remaining iterations return at once without waiting.
        var signResult = false
        // 允许重试3次，共查询4次
        repeat(4) { count ->
            if (signResult) return@repeat
            delay(1000)
            Logger.d("loop check sign result, retry count $count")
            if (!orderId.isNullOrEmpty()) {
                val data = Request.getPayOrderStatus(orderId)
                if (data?.isSignSuccess == true) {
                    signResult = true
                    return@repeat
                }
            } else {
                // Without an order id only the first subscription for this channel is checked; an
                // empty list counts as not signed.
                val subscribeInfo = Request.getSubscribeInfoList(getPayChannel()).firstOrNull()
                if (subscribeInfo?.renewalStatus == 1) {
                    signResult = true
                    return@repeat
                }
            }
        }
        Logger.d("loop finish, signResult = $signResult")
        if (signResult) {
            Reporter.onEvent("pay_ali_sign_suc")
            pendingCallback?.onSuccess()
        } else {
            Reporter.onEvent("pay_ali_sign_fail")
            pendingCallback?.onFail(-4)
        }
        // Cleared after either outcome so a later event cannot report this payment twice.
        pendingCallback = null
    }

    override fun login(request: LoginRequest, listener: LoginListener?) {
        val activity = request.activity
        // A finishing or destroyed activity is rejected up front, because both auth paths need a
        // live activity to show Alipay UI.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            listener?.onError(
                -99,
                "",
                PaySdk.context.getString(R.string.pay_sdk_alipay_param_fail)
            )
            return
        }
        listener?.onStart()
        PayManager.getScope(activity).launch(block = {
            val alipayAuthInfo = Request.getAlipayAuthInfo()
            val authInfo = alipayAuthInfo?.authInfo ?: ""
            if (authInfo.isEmpty()) {
                listener?.onError(
                    -99,
                    "",
                    PaySdk.context.getString(R.string.pay_sdk_alipay_param_fail)
                )
                return@launch
            }
            val needHalf = request.data as? Boolean ?: false
            val authInfoNew = if (needHalf) "$authInfo&halfScreenAuth=true" else authInfo
            if (authInfoNew.contains("auth_type=PURE_OAUTH_SDK")) {
                openAuthPage(activity, authInfoNew, listener)
            } else {
                // runAuthTask blocks on authV2, so it runs off the main thread.
                withContext(Dispatchers.IO) {
                    runAuthTask(activity, authInfoNew, listener)
                }
            }
        })
    }

    /**
     * Same flow as login, except an AuthCodeListener gets the raw code and no server login
     * happens.
     */
    fun requestAuthCode(request: LoginRequest, listener: AuthCodeListener?) {
        val activity = request.activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            listener?.onError(
                -99,
                "",
                PaySdk.context.getString(R.string.pay_sdk_alipay_param_fail)
            )
            return
        }
        listener?.onStart()
        PayManager.getScope(activity).launch(block = {
            val alipayAuthInfo = Request.getAlipayAuthInfo()
            val authInfo = alipayAuthInfo?.authInfo ?: ""
            if (authInfo.isEmpty()) {
                listener?.onError(
                    -99,
                    "",
                    PaySdk.context.getString(R.string.pay_sdk_alipay_param_fail)
                )
                return@launch
            }
            val needHalf = request.data as? Boolean ?: false
            val authInfoNew = if (needHalf) "$authInfo&halfScreenAuth=true" else authInfo
            if (authInfoNew.contains("auth_type=PURE_OAUTH_SDK")) {
                openAuthPage(activity, authInfoNew, listener)
            } else {
                withContext(Dispatchers.IO) {
                    runAuthTask(activity, authInfoNew, listener)
                }
            }
        })
    }
}
