/*
 * Resumes the waiting coroutine once the activity comes back after a pause, and launches
 * HuaBeiPay's result check in the activity's lifecycleScope. If the activity is destroyed first,
 * it resumes the coroutine with LifecycleDestroyedException instead. It removes itself on the
 * first counted resume or on destroy, so it completes the continuation at most once.
 */
package com.tools.pay.platform

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tools.pay.PaySdk
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.resumeWithException

class HuaBeiPayResumeObserver(
    private val owner: LifecycleOwner,
    private val continuation: CancellableContinuation<Job>,
    private val activity: Activity
): LifecycleEventObserver{

    /**
     * Set only by ON_PAUSE. This stops the ON_RESUME that is replayed right after addObserver on
     * an already resumed activity from counting as a return.
     */
    private var needUpdate = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_PAUSE -> {
                needUpdate = true
            }
            Lifecycle.Event.ON_RESUME -> {
                if (!needUpdate) return
                owner.lifecycle.removeObserver(this)
                if (!continuation.isActive) return
                // Resumes with the launched Job, or with the launch failure. The result check
                // itself is not awaited here.
                continuation.resumeWith(
                    runCatching {
                        (activity as LifecycleOwner).lifecycleScope.launch {
                            PaySdk.showLoading(activity)
                            HuaBeiPay.checkPayResult()
                            PaySdk.hideLoading(activity)
                        }
                    }
                )
            }
            Lifecycle.Event.ON_DESTROY -> {
                owner.lifecycle.removeObserver(this)
                if (!continuation.isActive) return
                continuation.resumeWithException(LifecycleDestroyedException())
            }
            else -> {}
        }
    }
}
