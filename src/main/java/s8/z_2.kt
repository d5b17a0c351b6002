/*
 * Abstract linked segment, numbered c, whose single atomic int packs a pointer count in the upper
 * 16 bits and a cleaned-slot count in the lower bits. c() and e() report true only when the int
 * equals f(), meaning no pointers and f() cleaned slots, and b() is non-null.
 */
package s8

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField
import kotlin.jvm.Volatile
import n8.w1

public abstract class z_2<S : z_2<S>>(
    @JvmField val c: Long,
    prev: S?,
    pointers: Int
) : e_2<S>(prev), w1 {
    final override fun c(): Boolean = d.get(this) == f() && b() != null

    public abstract fun f(): Int

    public fun e(): Boolean = d.addAndGet(this, -65536).let {
        it == f() && b() != null
    }

    public fun h() {
        // Calls d() only when this increment brings the value to exactly f().
        if (d.incrementAndGet(this) == f()) d()
    }

    public fun i(): Boolean {
        while (true) {
            val cur = d.get(this)
            if (cur == f() && b() != null) return false
            // CAS loop: adds one pointer unless the segment is already in the state c() reports,
            // and returns false in that case.
            if (d.compareAndSet(this, cur, cur + 65536)) return true
        }
    }

    public abstract fun g(index: Int, context: CoroutineContext)

    // Pointers are counted in steps of 65536 (upper bits), cleaned slots in the lower bits.
    @Volatile
    private var cleanedAndPointers: Int = pointers shl 16

    companion object {
        @JvmField
        val d: AtomicIntegerFieldUpdater<z_2<*>> = AtomicIntegerFieldUpdater.newUpdater(
            z_2::class.java, "cleanedAndPointers"
        )
    }
}
