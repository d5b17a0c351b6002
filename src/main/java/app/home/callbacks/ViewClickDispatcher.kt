/*
 * Picks a click behaviour by kind: 0 hides the target view, and 1 invokes the target as a nullable
 * function. Any other kind treats the target as an AIToolBar, calling its back listener with the
 * clicked view or, without one, finishing its Activity context.
 */
package app.home.callbacks

import android.app.Activity
import android.view.View
import com.global.pay.ui.view.AIToolBar

class ViewClickDispatcher(
    private val kind: Int,
    private val target: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as View).visibility = View.GONE
            1 -> (target as (() -> Unit)?)?.invoke()
            else -> {
                val toolbar = target as AIToolBar
                val listener = toolbar.backClickListener
                if (listener != null) {
                    listener(v)
                } else {
                    (toolbar.context as? Activity)?.finish()
                }
            }
        }
    }
}
