/*
 * Flow collector that turns each emitted Number into an Int, so 2.7 becomes 2, and passes it to
 * action.
 */
package phonelogin.ui

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter(private val action: (Int) -> Unit) :
    FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        action(value.toInt())
    }
}
