/*
 * Turns any uncaught coroutine exception into a mapped Resource.Failure and passes it to the
 * callback.
 */
package app.common

import app.photo.mapException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * It is keyed as CoroutineExceptionHandler, so adding it to a context replaces any earlier
 * handler.
 */
class ExceptionHandlerElement2(private val handler: (Resource<Any?>) -> Unit) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val handleException = Resource.Failure<Any?>(exception.mapException())
        handler.invoke(handleException)
    }
}
