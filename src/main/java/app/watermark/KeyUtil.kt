package app.watermark

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a drag that starts on the horizontal recent row in that row: on touch down the parents
 * (the page's pager) are asked not to take the gesture over. Touches are never consumed here.
 */
class KeyUtil : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            // Only asked on down. The flag holds for the rest of this gesture, so the pager stays
            // out of this drag.
            rv.parent?.requestDisallowInterceptTouchEvent(true)
        }
        // False lets the row scroll and its items get clicks.
        return false
    }
}
