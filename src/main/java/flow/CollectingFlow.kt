package flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** A flow paired with the collector that handles each of its values. */
class CollectingFlow<T>(val collector: suspend (T) -> Unit, val flow: Flow<T>)

/** Collects the flow in [scope]; collection stops when the scope is cancelled. */
fun <T> CollectingFlow<T>.launchInScope(scope: CoroutineScope): Job =
    scope.launch { flow.collect { collector(it) } }
