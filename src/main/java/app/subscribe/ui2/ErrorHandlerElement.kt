/*
 * A coroutine exception handler that passes each uncaught exception to the holder's secondAction,
 * and drops it when that is null.
 */
package app.subscribe.ui2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorHandlerElement(
    private val scope: LambdaHolder
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        scope.secondAction?.invoke(exception)
    }
}
