/*
 * Shows loading while DouGongPay.checkPayResult runs, then hides it afterwards.
 */
package com.tools.pay.platform

import android.app.Activity
import com.tools.pay.PaySdk

suspend fun showLoadingCoroutine(activity: Activity) {
    PaySdk.showLoading(activity)
    DouGongPay.checkPayResult()
    PaySdk.hideLoading(activity)
}
