/*
 * Waits the given milliseconds on the IO dispatcher, then returns to the caller's context to hide
 * loading and show the network state.
 */
package app.pay.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.subscribe.ui2.BooleanItem
import app.subscribe.ui2.TimestampAction

suspend fun CoroutineScope.SubscribeStateCoroutine(delay: Long, fragment: MultProductFragment, action: TimestampAction) {
    withContext(Dispatchers.IO) {
        kotlinx.coroutines.delay(delay)
    }
    fragment.dismissLoading()
    // The action must be a BooleanItem, or this cast throws.
    val e = (action as BooleanItem).flag
    fragment.showNetworkState(e)
}
