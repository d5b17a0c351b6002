/*
 * Contract for a waiter that is offered a param and a result through trySelect.
 */
package concurrent.select

import kotlin.coroutines.CoroutineContext

interface SelectWaiter<R> {
    val context: CoroutineContext?

    fun trySelect(param: Any?, result: R): Boolean
}
