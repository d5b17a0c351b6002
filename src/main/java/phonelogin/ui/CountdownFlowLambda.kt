/*
 * Emits n down to 0, one value a second; n=3 takes four seconds.
 */
package phonelogin.ui

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.countdown(n: Int) {
    for (i in n downTo 0) {
        kotlinx.coroutines.delay(1000L)
        emit(i)
    }
}
