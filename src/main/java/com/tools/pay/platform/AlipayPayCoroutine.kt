/*
 * Runs the Alipay SDK payment on the IO dispatcher, reports an analytics event built from the
 * returned status, then switches to the main thread to settle and clear Alipay.pendingCallback.
 * Any exception inside the IO block is swallowed by runCatching, so resultStatus stays empty and
 * the callback receives onFail(-1).
 */
package com.tools.pay.platform

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import app.common.GsonHolder
import com.tools.pay.Reporter
import com.tools.pay.asStringOrEmpty
import com.tools.pay.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun alipayPayCoroutine(activity: Activity, orderInfo: String) {
    // Written inside the IO block and read afterwards on Main; stays empty if payV2 throws.
    var resultStatus = ""
    withContext(Dispatchers.IO) {
        runCatching {
            val aliPay = PayTask(activity).run {
                // The SDK call runs here, off the main thread, on the IO dispatcher.
                payV2(orderInfo, true)
            }.also { Logger.d("aliPay result $it") }
            var errorCode = ""
            var params: Map<String, String>? = null
            resultStatus = aliPay["resultStatus"] ?: ""
            val event = when (resultStatus) {
                "9000" -> {
                    "pay_ali_suc"
                }

                "6001" -> {
                    "pay_ali_cancel"
                }

                else -> {
                    // A missing or malformed result JSON is swallowed here and the event falls
                    // back to the status, e.g. status "4000" with no code gives
                    // "pay_ali_fail_4000".
                    runCatching {
                        aliPay["result"]?.let {
                            val payResp = GsonHolder.gson.fromJson(it, JsonObject::class.java)
                                .get("alipay_trade_app_pay_response") as JsonObject
                            errorCode = payResp.get("code").asStringOrEmpty()
                            params = mapOf("msg" to payResp.get("msg").asStringOrEmpty())
                        }
                    }
                    "pay_ali_fail_" + errorCode.ifEmpty { resultStatus }
                }
            }
            Reporter.onEvent(event, params)
        }
    }

    withContext(Dispatchers.Main) {
        // 9000 maps to success, 6001 (cancel) to -2, and everything else, including an empty
        // status, to -1.
        when (resultStatus) {
            "9000" -> Alipay.pendingCallback?.onSuccess()
            "6001" -> Alipay.pendingCallback?.onFail(-2)
            else -> Alipay.pendingCallback?.onFail(-1)
        }
        // Cleared so a later result cannot fire the same callback again.
        Alipay.pendingCallback = null
    }
}
