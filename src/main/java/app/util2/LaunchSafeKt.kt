/*
 * Adds a launch to lifecycle scopes that sends ordinary exceptions to a debug log and an optional
 * callback instead of to the scope, and runs an optional cleanup.
 */
package app.util2

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun LifecycleCoroutineScope.launchSafe(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onError: (suspend (Throwable) -> Unit)? = null,
    onFinally: (suspend () -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) {
    launch(context, start) {
        try {
            block.invoke(this)
        } catch (e: CancellationException) {
            // Rethrown so that cancellation still stops the coroutine instead of being reported as
            // an error.
            throw e
        } catch (e: Exception) {
            shotLog("CoroutineKtx", "Zoo-launchSafe-Error: ${e.message}")
            onError?.invoke(e)
        } finally {
            // Runs after success, after a handled exception or on cancellation.
            onFinally?.invoke()
        }
    }
}

/** Debug log line of the shooting screens' coroutine helpers. */
fun shotLog(tag: String, message: String) {
    android.util.Log.d(tag, message)
}
