package phonelogin.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the state's server login off the main thread and hands its answer to the state's callback
 * on [resultContext]. A failure is thrown on to the launch's CoroutineErrorHandler.
 */
class OneKeyLoginBlock(
    private val resultContext: CoroutineContext,
    private val state: CoroutineScopeState,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on the IO dispatcher so the main thread does not wait; a throw here skips the
        // callback below.
        val result = withContext(Dispatchers.IO) { state.scopeHolder.invoke() }
        // With a null dispatcher the result is dropped.
        withContext(resultContext) { state.dispatcher?.invoke(result) }
    }
}
