package com.tools.pay

import android.app.Activity
import com.tools.pay.platform.EasyPay
import com.tools.pay.platform.HuaBeiPay

/**
 * Loading is shown for as long as the result check suspends; if the check throws, hideLoading is
 * skipped.
 */
internal suspend fun checkHuaBeiResultWithLoading(activity: Activity) {
    PaySdk.showLoading(activity)
    HuaBeiPay.checkPayResult()
    PaySdk.hideLoading(activity)
}

internal suspend fun checkEasyPayResultWithLoading(activity: Activity) {
    PaySdk.showLoading(activity)
    EasyPay.checkPayResult()
    PaySdk.hideLoading(activity)
}
