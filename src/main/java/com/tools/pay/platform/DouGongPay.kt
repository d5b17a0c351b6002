/*
 * Sells through Alipay by asking the server for a QR code, opening it in the Alipay app through a
 * deep link, and, once the user comes back, polling the user's VIP status to decide success. pay()
 * fetches the order and keeps the callback in pendingCallback. openAlipayWebpage() sets up a
 * return watcher before it fires the intent: a lifecycle observer for ComponentActivity hosts,
 * otherwise an app-wide activity callback. checkPayResult() reports to pendingCallback and then
 * clears it. All of this state lives in one singleton, so a new payment replaces the callback of
 * any earlier one still waiting. Login is not supported.
 */
package com.tools.pay.platform

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tools.pay.ActivityLifecycleLogger
import com.tools.pay.LoginListener
import com.tools.pay.PayManager
import com.tools.pay.PaySdk
import com.tools.pay.R
import com.tools.pay.Reporter
import com.tools.pay.net.Request
import com.tools.pay.utils.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal object DouGongPay : IPlatform {

    /**
     * Callback of the payment waiting for its result. It is set only after a usable QR code
     * arrives and is cleared after each reported outcome, so it fires at most once.
     */
    private var pendingCallback: PayCallback? = null
    /**
     * App-wide callback registered for hosts that are not ComponentActivity, kept so it can be
     * unregistered by the return itself or by the next payment.
     */
    private var activityCallbacks: ActivityLifecycleLogger? = null

    override fun getPayChannel() = 12

    override fun login(request: LoginRequest, listener: LoginListener?) {
        // Fails at once with -99 and a localized message, without any request.
        listener?.onError(-99, "", PaySdk.context.getString(R.string.pay_sdk_not_support_login))
    }

    override fun pay(request: PayRequest, callback: PayCallback) {
        PayManager.getScope(request.activity).launch {
            // A SKU without a subchannel is treated as subchannel 1, the only one handled below.
            val subChannel = request.sku.subChannel ?: 1
            val response = Request.payDouGong(subChannel, request.sku.id, request.customData)
            val data = response?.result
            // A null response and a response without a result both land here, failing with -3 and
            // the server message if there is one.
            if (data == null) {
                callback.onFail(-3, null, response?.message)
            } else {
                when (subChannel) {
                    1 -> {
                        val activity = request.activity
                        val qrCode = data.qrCode
                        // Needs an activity to watch for the return and a non-empty QR code.
                        // Otherwise it fails with -99 and the callback is never stored.
                        if (activity != null && qrCode != null && qrCode.isNotEmpty()) {
                            // Stored before the page opens so the return handler and the launch
                            // failure path can reach it.
                            pendingCallback = callback
                            PaySdk.hideLoading(activity)
                            openAlipayWebpage(activity, qrCode)
                        } else {
                            callback.onFail(-99)
                        }
                    }

                    else -> {
                        Logger.d("DouGongPay not support. subChannel=$subChannel")
                        callback.onFail(-99)
                    }
                }
            }
        }
    }

    private fun openAlipayWebpage(activity: Activity, url: String) {
        // Drops a watcher left from an earlier non-ComponentActivity payment so two watchers
        // cannot both poll.
        unregisterActivityCallbacks(activity)

        if (activity is ComponentActivity) {
            val lifecycleOwner: LifecycleOwner = activity
            activity.lifecycleScope.launch {
                try {
                    // Waits for the activity to pause and then resume again (return from Alipay)
                    suspendCancellableCoroutine<Job> { cont ->
                        var hasPaused = false
                        val observer = object : LifecycleEventObserver {
                            override fun onStateChanged(
                                source: LifecycleOwner,
                                event: Lifecycle.Event
                            ) {
                                // addObserver replays events up to the current state, so an
                                // already resumed activity gets an ON_RESUME right away. Requiring
                                // an ON_PAUSE first means only a real leave-and-return counts.
                                if (event == Lifecycle.Event.ON_PAUSE) {
                                    hasPaused = true
                                } else if (event == Lifecycle.Event.ON_RESUME) {
                                    if (!hasPaused) return
                                    lifecycleOwner.lifecycle.removeObserver(this)
                                    if (!cont.isActive) return
                                    try {
                                        cont.resume(
                                            activity.lifecycleScope.launch {
                                                PaySdk.showLoading(activity)
                                                checkPayResult()
                                                PaySdk.hideLoading(activity)
                                            }
                                        )
                                    } catch (error: Throwable) {
                                        cont.resumeWithException(error)
                                    }
                                } else if (event == Lifecycle.Event.ON_DESTROY) {
                                    lifecycleOwner.lifecycle.removeObserver(this)
                                    if (!cont.isActive) return
                                    // Destruction before the user returns surfaces as an
                                    // exception, which the catch below turns into a -1 failure.
                                    cont.resumeWithException(LifecycleDestroyedException())
                                }
                            }
                        }

                        lifecycleOwner.lifecycle.addObserver(observer)
                        cont.invokeOnCancellation {
                            lifecycleOwner.lifecycle.removeObserver(observer)
                        }
                    }
                } catch (error: Throwable) {
                    error.printStackTrace()
                    pendingCallback?.onFail(-1)
                    pendingCallback = null
                }
            }
        } else {
            // Fallback watcher, invoked with an activity; only the payment's own activity triggers
            // the check, and it unregisters itself first so the check runs once.
            val lifecycleCallback = ActivityLifecycleLogger { resumedActivity ->
                if (activity == resumedActivity) {
                    unregisterActivityCallbacks(resumedActivity)
                    // Uses PayManager.scope because these activities offer no lifecycleScope.
                    PayManager.scope.launch {
                        PaySdk.showLoading(resumedActivity)
                        checkPayResult()
                        PaySdk.hideLoading(resumedActivity)
                    }
                }
            }
            activityCallbacks = lifecycleCallback
            (activity.applicationContext as Application)
                .registerActivityLifecycleCallbacks(lifecycleCallback)
        }

        // The QR code is URL-encoded so its own query characters stay inside the qrcode parameter.
        val data = "alipays://platformapi/startapp?saId=10000007&qrcode=${Uri.encode(url)}"

        Logger.d("open alipay page\n${data}")

        try {
            val intent = Intent(Intent.ACTION_VIEW, data.toUri())
            // NEW_TASK is needed because the intent starts from PaySdk.context rather than from
            // the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            PaySdk.context.startActivity(intent)
        } catch (error: Exception) {
            // For example, no installed app handles the alipays link; the pending payment fails
            // with -1.
            pendingCallback?.onFail(-1)
            pendingCallback = null
        }
    }

    private fun unregisterActivityCallbacks(activity: Activity) {
        // With nothing registered, only the field is cleared.
        activityCallbacks?.let { callback ->
            (activity.applicationContext as Application)
                .unregisterActivityLifecycleCallbacks(callback)
        }
        activityCallbacks = null
    }

    internal suspend fun checkPayResult() {
        Logger.d("next resume happen, start check pay result")

        // 循环请求vip状态，等待支付成功
        var payResult = false
        var retryCount = 0
        // Up to four checks, one second apart. For example, VIP appearing on the third query
        // succeeds after about three seconds; not VIP after the fourth means failure.
        while (retryCount < 4) {
            delay(1000)
            Logger.d("loop check pay result, retry count $retryCount")
            // A null user and a non-VIP user both count as not yet paid.
            if (PaySdk.queryUser()?.isVip == true) {
                payResult = true
                Logger.d("loop check pay result, pay success")
                break
            }
            retryCount++
        }

        Logger.d("loop finish, payResult is $payResult")

        if (payResult) {
            Reporter.onEvent("pay_dg_suc")
            pendingCallback?.onSuccess()
        } else {
            Reporter.onEvent("pay_dg_fail_loop")
            pendingCallback?.onFail(-1)
        }
        // Cleared after reporting so a later return cannot fire the same callback twice.
        pendingCallback = null
    }
}
