/*
 * Bridges a Glide custom target to a suspended coroutine. A ready resource resumes the
 * continuation with it, and a load failure resumes it with a RuntimeException. Clearing the target
 * cancels the waiting coroutine.
 */
package app.common

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

@PublishedApi
internal class ContinuationTarget<T : Any>(val continuation: CancellableContinuation<T>) : CustomTarget<T>() {
    override fun onResourceReady(resource: T, transition: Transition<in T>?) =
        continuation.resume(resource)
    override fun onLoadFailed(error: Drawable?) =
        continuation.resumeWithException(RuntimeException("Load failed"))
    override fun onLoadCleared(placeholder: Drawable?) {
        continuation.cancel()
    }
}
