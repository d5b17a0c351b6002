/*
 * Suspends the caller until the activity is paused and then resumed again, and leaves the decision
 * of when to resume to HuaBeiPayResumeObserver.
 */
package com.tools.pay.platform

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 等待从支付宝页面返回后查询支付结果
 */
internal suspend fun awaitAlipayPage(activity: Activity) {
    // Any failure is reported once as onFail(-1), after which the callback is cleared. This covers
    // an activity that is not a LifecycleOwner, destruction of the activity and cancellation.
    runCatching {
        // 监听activity 生命周期事件
        val owner = activity as LifecycleOwner
        suspendCancellableCoroutine { continuation ->
            val resumeObserver = HuaBeiPayResumeObserver(owner, continuation, activity)
            owner.lifecycle.addObserver(resumeObserver)
            // Detaches the observer if the coroutine is cancelled before a lifecycle event resumes
            // it.
            continuation.invokeOnCancellation {
                owner.lifecycle.removeObserver(resumeObserver)
            }
        }
    }.exceptionOrNull()
        ?.let {
            it.printStackTrace()
            HuaBeiPay.callback?.onFail(-1)
            HuaBeiPay.callback = null
        }
}
