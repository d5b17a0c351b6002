package com.tools.pay

import android.app.Activity
import com.tools.pay.platform.EasyPay
import com.tools.pay.platform.HuaBeiPay

/**
 * Loading is shown for as long as the result check suspends; hideLoading runs even if the check
 * throws.
 */
internal suspend fun checkHuaBeiResultWithLoading(activity: Activity) {
    PaySdk.showLoading(activity)
    try {
        HuaBeiPay.checkPayResult()
    } finally {
        PaySdk.hideLoading(activity)
    }
}

internal suspend fun checkEasyPayResultWithLoading(activity: Activity) {
    PaySdk.showLoading(activity)
    try {
        EasyPay.checkPayResult()
    } finally {
        PaySdk.hideLoading(activity)
    }
}
