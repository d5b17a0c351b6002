/*
 * Runs a click action only when more than debounceMillis have passed since the time stored in a
 * LongRef, which several listeners can share so that they throttle one another.
 */
package app.util2

import android.view.View
import kotlin.jvm.internal.Ref

class DebounceClickListener(
    private val lastClickTime: Ref.LongRef,
    private val debounceMillis: Long,
    private val onClick: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // The comparison is strictly greater: with 500 ms and a last time of 1000, a click at 1500
        // is dropped and one at 1501 runs.
        if (currentTime - lastClickTime.element > debounceMillis) {
            lastClickTime.element = currentTime
            onClick.invoke(v)
        }
    }
}
