// Stand-in for the pay client's Honor IAP platform (Honor's account and in-app purchase service, a
// billing service that is not here): sign-in fails as not installed and the device owns no purchases.
package com.tools.pay.platform

import android.app.Activity
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk

fun PaySdk.initHonor(appId: String, cpId: String, callback: (Int, String) -> Unit) {}

fun PaySdk.setHonorSandBoxTest(isTest: Boolean) {}

fun PaySdk.loginHonor(activity: Activity, loginListener: LoginListener?) {
    loginListener?.onError(PaySdk.PAY_RESULT_NOT_INSTALL, "Honor IAP is not installed", "")
}

suspend fun PaySdk.queryHonorOwnedPurchases(skuType: Int): List<String> = emptyList()
