/*
 * Lock-free holder for params queued by trySelect, kept in one volatile state field that changes
 * only through stateUpdater compare-and-set loops. tryAddWaiter turns c_2.c into a one-element
 * list or appends to an existing list. invoke moves any state except c_2.d to c_2.e, after which
 * adds return 2 instead of queuing.
 */
package concurrent.select

import com.google.gson.internal.c_2
import coroutine.BusyMarker
import coroutine.Selectable
import coroutine.SuspendNode
import kotlinx.coroutines.internal.CleanableSegment
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

@PublishedApi
internal class SelectWaitQueue<R>() : SuspendNode(), SelectWaiter<R>, Selectable {

    @Volatile
    private var state: Any? = c_2.c

    override fun trySelect(param: Any?, result: R): Boolean {
        // Succeeds only when tryAddWaiter returns 1, meaning the param was queued.
        return tryAddWaiter(param) == 1
    }

    override fun invoke(cause: Throwable?) {
        while (true) {
            // Retries until the compare-and-set lands. If state is already c_2.d, it is left
            // untouched.
            val state = stateUpdater.get(this)
            if (state === c_2.d) return
            val newState = c_2.e
            if (stateUpdater.compareAndSet(this, state, newState)) {
                return
            }
        }
    }

    override fun onSegmentCancel(segment: CleanableSegment<*>, index: Int) {

    }

    override val context: CoroutineContext?
        get() = null

    /**
     * Returns 1 when [param] was queued, 2 when cancelled and 3 when already completed.
     */
    fun tryAddWaiter(param: Any?): Int {
        while (true) {
            val state = stateUpdater.get(this)
            when (state) {
                is BusyMarker -> continue
                c_2.c -> {
                    val newState: List<Any?> = listOf(param)
                    if (stateUpdater.compareAndSet(this, state, newState)) {
                        return 1
                    }
                    continue
                }

                c_2.e -> return 2
                c_2.d -> return 3
                is SelectWaitQueue<*>.Cancelled -> return 3
                else -> {
                    if (state !is List<*>) error("Unexpected state: $state")
                    // state + param builds a new list, so a list that is already published is
                    // never mutated. For example, [a] plus b gives [a, b] and returns 1 only if no
                    // other thread changed state first; otherwise the loop rereads state.
                    val newState: List<Any?> = state + param
                    if (stateUpdater.compareAndSet(this, state, newState)) {
                        return 1
                    }
                    continue
                }
            }
        }
    }

    inner class Cancelled

    companion object {

        /**
         * Field updater over the volatile state field. The name string must match that field, or
         * newUpdater throws.
         */
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            SelectWaitQueue::class.java, Any::class.java, "state"
        )
    }
}
