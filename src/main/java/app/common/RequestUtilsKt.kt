/*
 * Wraps suspend blocks into Resource results. retry gives a cold Flow that emits one Success, or
 * one mapped Failure once its retries are used up. The launch helpers run on Main and send Success
 * to the callback, while thrown exceptions reach it through the exception handler as Failure.
 */
package app.common

import app.photo.mapException
import com.product.base.network.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch

/**
 * The cast is unchecked, so T must accept Resource.Initial, or readers fail with
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
fun <T> createEmptyFlow(): MutableStateFlow<T> = MutableStateFlow(Resource.Initial<Any?>() as T)

fun retry(block: suspend CoroutineScope.() -> Any?, retry: Int = 0): Flow<Resource<Any?>> {
    var taskFlow: Flow<Resource<Any?>> = flow {
        val data = coroutineScope { block() }
        emit(Resource.Success(data))
    }
    if (retry > 0) {
        // The block runs at most retry+1 times; with 2, that is three attempts.
        taskFlow = taskFlow.retry(retry.toLong())
    }
    return taskFlow.catch { emit(Resource.Failure(it.mapException())) }
}

fun CoroutineScope.launchSafely(
    block: suspend CoroutineScope.() -> Any?,
    callback: (Resource<Any?>) -> Unit
) {
    val coroutineExceptionHandler = ExceptionHandlerElement(callback)
    launch(Dispatchers.Main + coroutineExceptionHandler) {
        // A null result is treated as a failure: NullDataException goes to the handler instead of
        // Success.
        val data = block.invoke(this) ?: throw NullDataException()
        callback.invoke(Resource.Success(data))
    }
}

fun launchSafelyWithHandler(
    coroutineScope: CoroutineScope,
    statement: suspend (CoroutineScope) -> Any?,
    handler: (Resource<*>) -> Unit
) {
    val callback: (Resource<Any?>) -> Unit = handler
    val coroutineExceptionHandler = ExceptionHandlerElement2(callback)
    coroutineScope.launch(Dispatchers.Main + coroutineExceptionHandler) {
        val result = statement.invoke(this) as BaseResponse<*>
        if (!result.isSuccess()) {
            // The response code becomes the exception message that the handler receives as a
            // mapped Failure.
            throw RequestException(result.code.toString())
        }
        callback.invoke(Resource.Success(result.result))
    }
}
