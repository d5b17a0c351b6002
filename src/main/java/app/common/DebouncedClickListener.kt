/*
 * Runs the callback only when more than the interval has passed since the last accepted click,
 * timed through the passed-in holder.
 */
package app.common

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * 防抖点击监听器
 */
class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val intervalMillis: Long,
    private val onClick: (View) -> Unit
): View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // The check is strict: with 1000 ms, a click exactly 1000 ms later is dropped, and dropped
        // clicks leave the stored time as it was.
        if (currentTimeMillis - lastClickTime.element > intervalMillis) {
            lastClickTime.element = currentTimeMillis
            onClick.invoke(v)
        }
    }
}
