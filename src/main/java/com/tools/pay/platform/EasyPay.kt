/*
 * Pays through an H5 page opened inside the Alipay app, then infers the outcome by polling whether
 * the user has become VIP. pay fetches the page URL and stores the caller's callback in the shared
 * field; openAlipayWebpage launches the page and arranges the result check for when the user comes
 * back. That check happens either through the activity's lifecycleScope or through a lifecycle
 * listener registered on the Application. checkPayResult then settles and clears the stored
 * callback. Login is not supported.
 */
package com.tools.pay.platform

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.tools.pay.ActivityLifecycleLogger
import com.tools.pay.LoginListener
import com.tools.pay.PayManager
import com.tools.pay.PaySdk
import com.tools.pay.R
import com.tools.pay.Reporter
import com.tools.pay.ResumeActivityListener
import com.tools.pay.net.Request
import com.tools.pay.utils.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object EasyPay : IPlatform {

    /**
     * Holds the caller's callback between pay and checkPayResult; each settling path resets it to
     * null so a result is delivered once.
     */
    internal var callback: PayCallback? = null
    /**
     * Set only for hosts that are not a ComponentActivity; it lives on the Application, so it must
     * be removed through unregisterActivityCallbacks.
     */
    private var lifecycleCallbacks: ActivityLifecycleLogger? = null
    override fun getPayChannel(): Int {
        return 10
    }

    /**
     * Login is always refused with code -99 and an empty second argument.
     */
    override fun login(request: LoginRequest, listener: LoginListener?) {
        listener?.onError(
            -99,
            "",
            PaySdk.context.getString(R.string.pay_sdk_not_support_login)
        )
    }

    override fun pay(request: PayRequest, callback: PayCallback) {
        val activity = request.activity
        PayManager.getScope(activity).launch {
            // A sku without subChannel is treated as 1, the only channel handled below.
            val subChannel = request.sku.subChannel ?: 1
            val response =
                Request.payEasyH5(subChannel, request.sku.id, request.customData)
            val payData = response?.result
            // A null response and a missing result both fail with -3, passing the server message
            // when a response exists.
            if (payData == null) {
                callback.onFail(-3, null, response?.message)
                return@launch
            }

            if (subChannel == 1) {
                // The callback is stored before the page opens so checkPayResult can report later;
                // a null activity or empty URL fails with -99 instead.
                if (activity != null && !payData.h5PayUrl.isNullOrEmpty()) {
                    EasyPay.callback = callback
                    PaySdk.hideLoading(activity)
                    openAlipayWebpage(activity, payData.h5PayUrl ?: "")
                } else {
                    callback.onFail(-99)
                }
            } else {
                Logger.d("EasyPay not support. subChannel=$subChannel")
                callback.onFail(-99)
            }
        }
    }

    /**
     * Waits at most about four seconds (four one-second delays) and stops at the first query
     * reporting a VIP user; a null user counts as not paid. Success reports pay_ep_suc, otherwise
     * pay_ep_fail_loop and onFail(-1).
     */
    suspend fun checkPayResult() {
        var payResult = false
        Logger.d("next resume happen, start check pay result")
        // Poll the user's VIP state up to four times, one second apart
        for (retry in 0 until 4) {
            delay(1000)
            Logger.d("loop check pay result, retry count $retry")
            val user = PaySdk.queryUser()
            if (user != null && user.isVip) {
                Logger.d("loop check pay result, pay success")
                payResult = true
                break
            }
        }
        Logger.d("loop finish, payResult is $payResult")
        if (payResult) {
            Reporter.onEvent("pay_ep_suc")
            callback?.onSuccess()
        } else {
            Reporter.onEvent("pay_ep_fail_loop")
            callback?.onFail(-1)
        }
        callback = null
    }

    private fun openAlipayWebpage(activity: Activity, url: String) {
        // Removes any watcher left from an earlier payment before a new one is installed.
        unregisterActivityCallbacks(activity)
        if (activity is ComponentActivity) {
            // For a ComponentActivity, polling starts once the user is back from the Alipay page.
            activity.lifecycleScope.launch { awaitAlipayWebpage(activity) }
        } else {
            lifecycleCallbacks = ActivityLifecycleLogger(ResumeActivityListener(activity))
            (activity.applicationContext as Application).registerActivityLifecycleCallbacks(
                lifecycleCallbacks!!
            )
        }
        // Adds the current time as ts, plus debug=1 when logging is on, then encodes the whole
        // page URL as one parameter of the alipays link.
        val pageUrl = url + "&ts=" + System.currentTimeMillis()
        val alipayUrl = "alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(
            if (PaySdk.payConfig.logEnable) "$pageUrl&debug=1" else pageUrl
        )
        Logger.d("open alipay page\n$alipayUrl")
        try {
            val uri = Uri.parse(alipayUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Required when PaySdk.context is not an Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            PaySdk.context.startActivity(intent)
        } catch (e: Exception) {
            callback?.onFail(-1)
            callback = null
        }
    }

    /**
     * When nothing is registered, it only clears the field.
     */
    internal fun unregisterActivityCallbacks(activity: Activity) {
        if (lifecycleCallbacks != null) {
            (activity.applicationContext as Application).unregisterActivityLifecycleCallbacks(
                lifecycleCallbacks!!
            )
        }
        lifecycleCallbacks = null
    }
}
