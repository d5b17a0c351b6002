/*
 * Emits a thrown error into the flow as a Failure after passing it through mapException.
 */
package app.common

import app.photo.mapException
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> catchErrorLambda(
    collector: FlowCollector<Resource<T>>,
    it: Throwable,
) = collector.emit(Resource.Failure(it.mapException()))
