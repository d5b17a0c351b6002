/*
 * Runs the holder's suspendBlock on the given context, then hands its result, or null when there
 * is no block, to firstAction back in the caller's context.
 */
package app.watermark.task

import app.subscribe.ui2.LambdaHolder
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ScopedLoader(private val context: CoroutineContext, private val target: LambdaHolder) {

    suspend fun load() {
        val result = withContext(context) {
            target.suspendBlock?.invoke()
        }
        target.firstAction?.invoke(result)
    }
}
