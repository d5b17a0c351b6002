/*
 * Runs a request block against a flow collector and emits its result as Success. A failed response
 * throws RequestException with the code, and a null result throws NullDataException when
 * requireResult is set.
 */
package app.common

import com.product.base.network.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> apiRequestLambda(
    collector: FlowCollector<Resource<T>>,
    requestBlock: (suspend (collector: FlowCollector<Resource<T>>) -> BaseResponse<T>),
    requireResult : Boolean
) {
    val res = requestBlock(collector)
    if (res.isSuccess()) {
        if (requireResult && res.result == null) {
            throw NullDataException()
        }
        collector.emit(Resource.Success(res.result as T))
    } else {
        throw RequestException(res.code.toString())
    }
}
