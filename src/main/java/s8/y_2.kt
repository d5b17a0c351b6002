/*
 * Lets a coroutine finish into the continuation d it wraps. d0 resumes d directly, while s resumes
 * it through d's interceptor. d is exposed as the caller frame, with no stack element of its own.
 */
package s8

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField

/**
 * Coroutine that hands its completion state back to the wrapped continuation [d].
 */
public open class y_2<in T>(
    @JvmField val d: Continuation<T>,
    context: CoroutineContext
) : n8.a_2<T>(context, true), CoroutineStackFrame {

    final override fun R(): Boolean = true

    override fun d0(obtainedState: Any?) {
        d.resumeWith(n8.w_2.a(obtainedState))
    }

    final override val callerFrame: CoroutineStackFrame?
        get() = d as? CoroutineStackFrame

    final override val stackTraceElement: StackTraceElement?
        get() = null

    override fun s(takenState: Any?) {
        j_2.a(d.intercepted(), n8.w_2.a(takenState), null)
    }
}
