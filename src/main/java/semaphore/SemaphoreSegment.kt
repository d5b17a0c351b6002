/*
 * A segment of z_2 holding k_2.f atomic cells; g stores k_2.e in the given cell and then calls h.
 */
package semaphore

import kotlinx.coroutines.internal.z_2
import semaphore.k_2
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) :
    z_2<SemaphoreSegment>(id, prev, pointers) {
    val cells = AtomicReferenceArray<Any?>(k_2.f)

    override fun f(): Int = k_2.f

    override fun g(index: Int, context: CoroutineContext) {
        cells[index] = k_2.e
        h()
    }

    override fun toString() = "SemaphoreSegment[id=$c, hashCode=${hashCode()}]"
}
