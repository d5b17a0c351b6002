package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineLauncher {
    /**
     * Launches [block] in [scope]. Bit 1 of [defaults] leaves the context at its default, bit 2 the
     * start mode, as do nulls.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = scope.launch(
        if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block,
    )

    /**
     * Launches [block] in [scope]; [onError] runs when it throws (other than by cancellation),
     * [onFinally] runs after it in every case.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        onError: (() -> Unit)?,
        onFinally: (() -> Unit)?,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch {
        try {
            block()
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation is rethrown so the job ends cancelled and onError does not count it as
            // a failure.
            throw e
        } catch (e: Exception) {
            // The exception is dropped, since onError takes no argument, and the job then
            // completes normally.
            onError?.invoke()
        } finally {
            // This also runs on cancellation and on a Throwable that is not an Exception, which
            // still propagates.
            onFinally?.invoke()
        }
    }
}
