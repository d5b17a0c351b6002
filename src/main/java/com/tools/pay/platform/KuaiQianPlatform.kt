/*
 * Runs a one-key quick-pay flow for a payment channel and rejects login. pay asks the server for
 * an order. A code 400 response with that specific message info opens a bank-card form, then a web
 * bind page, and a successful bind re-enters pay after one second. Any other response either fails
 * at once or polls the order status before calling the callback. activityRef is shared between
 * these steps so that later stages can show a loader.
 */
package com.tools.pay.platform

import android.app.Activity
import android.net.Uri
import com.tools.pay.BankBindBridge
import com.tools.pay.BankDialog
import com.tools.pay.BankFormSubmitCallback
import app.ui.dialog.BaseDialog
import com.tools.pay.EncodeUtils
import com.tools.pay.LoginListener
import com.tools.pay.MainHandlerHolder
import com.tools.pay.PayCallback3
import com.tools.pay.PayManager
import com.tools.pay.PaySdk
import com.tools.pay.R
import com.tools.pay.Reporter
import com.tools.pay.entity.KuaiQianBindResult
import com.tools.pay.isAlive
import com.tools.pay.net.Request
import com.tools.pay.utils.Logger
import java.lang.ref.SoftReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 快钱支付平台
 */
internal object KuaiQianPlatform : IPlatform {
  override fun getPayChannel() = 15

  internal val EMPTY = ""

  override fun login(request: LoginRequest, listener: LoginListener?) {
    // Login always fails with -99 and a localized not-supported message, and nothing happens when
    // the listener is null.
    listener?.onError(-99, "", PaySdk.context.getString(R.string.pay_sdk_not_support_login))
  }

  override fun pay(request: PayRequest, callback: PayCallback) {
    PayManager.getScope(request.activity).launch {
      val oneKeyPay = Request.payQuick(request.sku.id, null, null, request.customData)
      if (oneKeyPay?.message?.code == 400 && oneKeyPay.message?.messageInfo == "") {
        // 未绑卡，弹出绑定卡号窗口
        val activity = request.activity
        // A null or dead activity cannot host the form, so the payment fails with -99 before
        // activityRef is set.
        if (activity?.isAlive() != true) {
          callback.onFail(-99)
          return@launch
        }
        // Held softly so that the bind and polling stages can show a loader without keeping the
        // activity alive; if it has been cleared, loaders are skipped.
        activityRef = SoftReference(activity)
        Logger.d("no bank card, start show bank form.")
        // The submit callback is built before the dialog exists, so it gets this holder and reads
        // the dialog through it after element is assigned.
        val dialogRef = Ref.ObjectRef<BankDialog?>()
        var encryptedPhone: String? = null
        // Any failure while encoding the phone is swallowed, and the form then gets a null phone.
        runCatching {
          val phoneNum = PayManager.currentUser.value?.phoneNum
          if (!phoneNum.isNullOrEmpty()) {
            encryptedPhone = EncodeUtils.encode(phoneNum)
          }
        }
        dialogRef.element = BankDialog(
          activity,
          BankBindBridge(
            encryptedPhone,
            BankFormSubmitCallback(dialogRef) {
              if (it == null) {
                Logger.d("bind card url is null, return")
                Reporter.onEvent("pay_kq_bind_error")
                callback.onFail(-1)
                return@BankFormSubmitCallback
              }
              // On success pay starts over after 1000 ms on the main handler, which sends a fresh
              // order request; a failed bind reports -1.
              openBindPage(it) bindPageExit@{
                if (it) {
                  // 绑定卡成功，调用一键下单
                  Logger.d("bind success, retry pay after 1s")
                  Reporter.onEvent("")
                  activityRef?.get()?.takeIf {
                    it.isAlive()
                  }?.let {
                    PaySdk.showLoading(it)
                  }
                  MainHandlerHolder.handler.postDelayed({
                    pay(request, callback)
                  }, 1000)
                } else {
                  Reporter.onEvent("pay_kq_bind_error")
                  callback.onFail(-1)
                }
              }
            })
        )
        dialogRef.element?.show()
      } else {
        val orderId = oneKeyPay?.result?.payOrderId
        // A null response or a missing order id fails with -3 and passes the server message
        // through.
        if (orderId.isNullOrEmpty()) {
          Reporter.onEvent("pay_kq_order_error")
          callback.onFail(-3, null, oneKeyPay?.message)
        } else {
          queryPayResult(orderId, callback)
        }
      }
    }
  }

  private var activityRef: SoftReference<Activity>? = null

  private fun openBindPage(result: KuaiQianBindResult, listener: (Boolean) -> Unit) {
    Logger.d("open webView start bind")
    // The callback is registered before the page opens so that the page's boolean outcome reaches
    // the listener.
    PayWebActivity.Launcher.setResultCallback(PayCallback3 {
      listener(it)
    })
    PayWebActivity.Launcher.open(
      PaySdk.context,
      PaySdk.context.getString(R.string.pay_sdk_one_key_bind_card),
      result.bindCardUrl, "" + Uri.encode(result.sign), EMPTY
    )
  }

  private suspend fun queryPayResult(orderId: String, callback: PayCallback) {
    // activityRef is only set on the bind path, so here it may be null or left over from an
    // earlier call, and then no loader is shown.
    val activity = activityRef?.get()
    activity?.takeIf { it.isAlive() }?.let {
      PaySdk.showLoading(it)
    }
    var payResult = false
    Logger.d("start check pay result")
    // The range 0..3 gives four checks, each after a 1 s delay, so a never-paid order fails after
    // about 4 s plus request time.
    for (i in 0..3) {
      delay(1000)
      Logger.d("loop check pay result, retry count $i")
      val status = Request.getPayOrderStatus(orderId)
      if (status?.isPaySuccess == true) {
        payResult = true
        break
      }
    }
    Logger.d("loop finish, payResult = $payResult")
    PaySdk.hideLoading(activity)
    if (payResult) {
      Reporter.onEvent("")
      callback.onSuccess()
    } else {
      Reporter.onEvent("pay_kq_fail")
      callback.onFail(-1)
    }
  }
}
