/*
 * Helpers that find a ViewPager2 page view, attach one listener to every view in a Group, and
 * install debounced clicks.
 */
package app.common

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

fun ViewPager2.findPageView(position: Int): View? =
    (getChildAt(0) as RecyclerView).layoutManager?.findViewByPosition(position)

fun Group.setClickListenerForGroup(l: View.OnClickListener) {
    for (id in this.referencedIds) {
        this.rootView.findViewById<View>(id).setOnClickListener(l)
    }
}

fun View.setDebouncedClickListener(intervalMillis: Long = 1000, onClick: (View) -> Unit) {
    // Each call gets a fresh holder, so the debounce applies to each view separately.
    val lastClickTime = Ref.LongRef()
    setOnClickListener(DebouncedClickListener(lastClickTime, intervalMillis, onClick))
}

/**
 * 默认防抖间隔 1 秒
 */
fun View.setDefaultDebouncedClickListener(onClick: (View) -> Unit) {
    setDebouncedClickListener(onClick = onClick)
}
