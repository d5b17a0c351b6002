/*
 * Attaches a KeyboardHeightListener, which receives this watcher, to the first child of the
 * activity's content frame at construction. It keeps that child, its FrameLayout parameters and a
 * mutable pending height.
 */
package app.subscribe.ui2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

class KeyboardHeightWatcher(val activity: Activity) {


    val contentChild: View?
    val contentLayoutParams: FrameLayout.LayoutParams
    var pendingHeight = 0

    init {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        contentChild = content.getChildAt(0)

        if (contentChild != null) {
            val observer = contentChild.viewTreeObserver
            if (observer != null) {
                observer.addOnGlobalLayoutListener(KeyboardHeightListener(this))
            }
        }
        // Needs a content child: with none, the cast of null fails.
        contentLayoutParams = contentChild?.layoutParams as FrameLayout.LayoutParams
    }

}
