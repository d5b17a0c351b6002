/*
 * Checks the order in which CoroutineLauncher.launch calls its callbacks, using an Unconfined
 * scope that starts the block at once on the calling thread. join waits for the job, so calls is
 * complete before the assertion. A throwing block gives error then finally, and a normal one gives
 * block then finally.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The launcher's callbacks, which the splash screen relies on to reach the home page. */
class CoroutineLauncherTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Test
    fun failureRunsOnErrorThenOnFinally() = runBlocking {
        val calls = mutableListOf<String>()
        CoroutineLauncher.launch(scope, { calls += "error" }, { calls += "finally" }) {
            throw IllegalStateException("fetch failed")
        }.join()
        assertEquals(listOf("error", "finally"), calls)
    }

    @Test
    fun successRunsOnlyOnFinally() = runBlocking {
        val calls = mutableListOf<String>()
        CoroutineLauncher.launch(scope, { calls += "error" }, { calls += "finally" }) {
            calls += "block"
        }.join()
        assertEquals(listOf("block", "finally"), calls)
    }
}
