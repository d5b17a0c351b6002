// Stand-in for the Huawei (HMS IAP / account) and Honor (IAP / ID) store SDK bridges of the pay client.
// Neither store is available here (PayUtils.isSupportHuaweiPay/isSupportHonorPay are false off their
// phones): sign-in fails, nothing is owned, and a store product's prices are the server's own.
@file:JvmName("HuaweiKt")

package com.tools.pay.platform

import android.app.Activity
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku

private const val STORE_UNAVAILABLE = -1

fun PaySdk.checkHMSCore(activity: Activity) {}

fun PaySdk.loginHuawei(activity: Activity, listener: LoginListener?) {
    listener?.onError(STORE_UNAVAILABLE, "HMS not available", "")
}

fun PaySdk.loginHonor(activity: Activity, listener: LoginListener?) {
    listener?.onError(STORE_UNAVAILABLE, "Honor ID not available", "")
}

fun PaySdk.openHuaweiSubscriptionPage(activity: Activity, productId: String?) {}

suspend fun PaySdk.queryHuaweiOwnedPurchases(skuType: Int): List<String> = emptyList()

suspend fun PaySdk.queryHonorOwnedPurchases(skuType: Int): List<String> = emptyList()

fun PaySdk.initHonor(appId: String, cpId: String, callback: (Int, String) -> Unit) {}

fun PaySdk.setHonorSandBoxTest(sandBox: Boolean) {}

fun huaweiShowPrice(sku: Sku): Long = sku.showPrice

fun huaweiSubPrice(sku: Sku): Long = sku.subscribePrice

fun huaweiTrialPrice(sku: Sku): Long = sku.showPrice

fun isHuaweiOnTrial(sku: Sku): Boolean = false

fun honorShowPrice(sku: Sku): Long = sku.showPrice

fun honorSubPrice(sku: Sku): Long = sku.subscribePrice

fun honorTrialPrice(sku: Sku): Long = 0L
