/*
 * Runs a payment through a page the server provides, which opens inside Alipay. pay asks the
 * server for payment data, takes the sign URL when the sku type is 2 and the QR code otherwise,
 * stores the callback, then opens that URL in Alipay through a deep link. The stored callback is
 * shared state. If the Alipay intent cannot start, it fails at once. Otherwise checkPayResult
 * completes it by polling the user's VIP status. Each of these paths clears the callback, and
 * login always reports an error.
 */
package com.tools.pay.platform

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.tools.pay.ActivityHolder
import com.tools.pay.ActivityLifecycleLogger
import com.tools.pay.LoginListener
import com.tools.pay.PayManager
import com.tools.pay.PaySdk
import com.tools.pay.R
import com.tools.pay.Reporter
import com.tools.pay.entity.HuabeiPayData
import com.tools.pay.net.Request
import com.tools.pay.utils.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object HuaBeiPay : IPlatform {

  private var lifecycleCallbacks: ActivityLifecycleLogger? = null
  /**
   * Holds the pending payment's callback between pay and checkPayResult. Because this is a
   * singleton, a new pay replaces any pending one.
   */
  internal var callback: PayCallback? = null

  override fun getPayChannel(): Int {
    return 18
  }

  override fun pay(request: PayRequest, callback: PayCallback) {
    val scope = PayManager.getScope(request.activity)
    scope.launch {
      val response = Request.payHuabeiThird(
        skuId = request.sku.id,
        currencyCode = request.sku.currencyCode ?: "CNY",
        customData = request.customData
      )
      val payData = response?.result as HuabeiPayData?
      val signUrl = if (request.sku.skuType == 2) {
        payData?.signUrl
      } else {
        payData?.qrCode
      }
      // A missing payload and an empty URL both fail with -3 and pass on the server's message.
      if (payData == null || signUrl.isNullOrEmpty()) {
        callback.onFail(-3, serverMessage = response?.message)
      } else {
        val activity = request.activity
        if (activity != null) {
          // The callback is stored only once a page is about to open, so a failed request never
          // leaves a callback behind.
          this@HuaBeiPay.callback = callback
          PaySdk.hideLoading(activity)
          openAlipayWebpage(activity, signUrl)
        } else {
          callback.onFail(-99)
        }
      }
    }
  }

  fun openAlipayWebpage(activity: Activity, url: String) {
    // Callbacks left by an earlier call are removed first, so at most one stays registered.
    clearLifecycleCallbacks(activity)
    if (activity is ComponentActivity) {
      activity.lifecycleScope.launch {
        // Wait for the activity to come back to the foreground after Alipay was opened; only a
        // resume after a pause starts the result check.
        awaitAlipayPage(activity)
      }
    } else {
      val holder = ActivityHolder(activity)
      val activityLifecycleCallbacks = ActivityLifecycleLogger(holder)
      lifecycleCallbacks = activityLifecycleCallbacks
      (activity.applicationContext as Application).registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }
    // The page URL is encoded so its own query characters stay inside the url parameter.
    val alipayUrl = "alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(url)
    Logger.d("open alipay page\n$alipayUrl")
    try {
      val alipayIntent = Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl))
      // This flag lets the start succeed even when PaySdk.context is not an Activity.
      alipayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      PaySdk.context.startActivity(alipayIntent)
    } catch (e: Exception) {
      e.printStackTrace()
      callback?.onFail(-1)
      callback = null
    }
  }

  fun clearLifecycleCallbacks(activity: Activity) {
    lifecycleCallbacks?.let {
      (activity.applicationContext as Application).unregisterActivityLifecycleCallbacks(it)
    }
    lifecycleCallbacks = null
  }

  override fun login(request: LoginRequest, listener: LoginListener?) {
    listener?.onError(-99, "", PaySdk.context.getString(R.string.pay_sdk_not_support_login))
  }

  /**
   * Polls up to 4 times, one second apart. If the user shows as VIP on the third query, success is
   * reported after about 3 s; otherwise it fails after about 4 s.
   */
  suspend fun checkPayResult() {
    val maxTry = 4
    Logger.d("next resume happen, start check pay result")
    var payResult = false
    for (i in 0 until maxTry) {
      delay(1000)
      Logger.d("loop check pay result, retry count $i")
      val user = PaySdk.queryUser()
      if (user?.isVip == true) {
        payResult = true
        Logger.d("loop check pay result, pay success")
        break
      }
    }
    Logger.d("loop finish, payResult is $payResult")
    if (payResult) {
      Reporter.onEvent("pay_hb_suc")
      callback?.onSuccess()
    } else {
      Reporter.onEvent("pay_hb_fail_loop")
      callback?.onFail(-1)
    }
    // Clearing the callback keeps a later check from reporting again for the same payment.
    callback = null
  }
}
