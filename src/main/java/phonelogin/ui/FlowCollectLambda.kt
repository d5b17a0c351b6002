package phonelogin.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun CoroutineScope.flowCollectLambda(
    countSeconds: Int,
    verifyRequest: (CoroutineScope) -> Any,
    finallyBlock: () -> Any,
    updateUi: (Any?) -> Any
) {
    // Ticks run from countSeconds down to 0 a second apart; verifyRequest runs before the first
    // tick, finallyBlock on completion, and each tick reaches updateUi.
    flow { countdown(countSeconds) }
        .onStart(ScopedSource(verifyRequest, this))
        .onCompletion(FlowFinallyHandler(finallyBlock))
        .catch(FlowCompletion())
        .collect(FlowCollectorAdapter(updateUi))
}
