/*
 * Supplies the scaled distance a touch may travel before it counts as a scroll.
 */
package app.watermark.edit

import android.content.Context
import android.view.ViewConfiguration

internal class TouchSlopSupplier(private val context: Context) : () -> Int {
    override fun invoke() = ViewConfiguration.get(context).scaledTouchSlop
}
