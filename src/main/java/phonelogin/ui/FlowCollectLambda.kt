package phonelogin.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun CoroutineScope.flowCollectLambda(
    countSeconds: Int,
    verifyRequest: (CoroutineScope) -> Unit,
    finallyBlock: () -> Unit,
    updateUi: (Int) -> Unit
) {
    // Ticks run from countSeconds down to 0 a second apart; verifyRequest runs before the first
    // tick, finallyBlock on completion, and each tick reaches updateUi.
    flow { countdown(countSeconds) }
        .onStart(ScopedSource(verifyRequest, this))
        .onCompletion(InvokeSuspendBlock(finallyBlock))
        .catch(FlowCompletion())
        .collect(FlowCollectorAdapter(updateUi))
}

/** Runs the countdown of [countSeconds] in the scope it is launched in (see flowCollectLambda). */
class FlowCollectLambda(
    private val countSeconds: Int,
    private val verifyRequest: (CoroutineScope) -> Unit,
    private val finallyBlock: () -> Unit,
    private val updateUi: (Int) -> Unit,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.flowCollectLambda(countSeconds, verifyRequest, finallyBlock, updateUi)
    }
}

/** Start of the countdown: hands [scope] to [onStart]. */
class ScopedSource(
    private val onStart: (CoroutineScope) -> Unit,
    private val scope: CoroutineScope
) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        onStart(scope)
    }
}

/** A countdown stopped by an error ends quietly; its completion has already reset the text. */
class FlowCompletion : suspend (FlowCollector<Int>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>, e: Throwable) {
    }
}
