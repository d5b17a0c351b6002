// Stand-in for the pay client's Huawei IAP platform (HMS Core account and in-app purchases, a billing
// service that is not here): HMS Core is never available, so sign-in fails as not installed, the
// device owns no purchases and no product is on trial.
package com.tools.pay.platform

import android.app.Activity
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku

fun PaySdk.checkHMSCore(activity: Activity) {}

fun PaySdk.loginHuawei(activity: Activity, loginListener: LoginListener?) {
    loginListener?.onError(PaySdk.PAY_RESULT_NOT_INSTALL, "HMS Core is not installed", "")
}

fun PaySdk.openHuaweiSubscriptionPage(activity: Activity, productId: String?) {}

suspend fun PaySdk.queryHuaweiOwnedPurchases(skuType: Int): List<String> = emptyList()

fun isHuaweiOnTrial(sku: Sku): Boolean = false
