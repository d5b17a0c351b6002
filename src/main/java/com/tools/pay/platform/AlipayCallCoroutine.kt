/*
 * Suspending entry point that passes the possibly null order string straight to
 * Alipay.checkSignResult.
 */
package com.tools.pay.platform

suspend fun alipayCallCoroutine(payOrder: String?) {
    Alipay.checkSignResult(payOrder)
}
