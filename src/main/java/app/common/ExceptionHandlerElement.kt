/*
 * Context element that serves as the coroutine exception handler: each uncaught exception is
 * passed through mapException, wrapped in a Failure and handed to the supplied handler.
 */
package app.common

import app.photo.mapException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

@PublishedApi
internal class ExceptionHandlerElement(
    val handler: (Resource<Any?>) -> Unit
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        handler(Resource.Failure(exception.mapException()))
    }
}
