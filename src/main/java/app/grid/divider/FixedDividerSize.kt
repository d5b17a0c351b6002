package app.grid.divider

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.Px
import androidx.annotation.VisibleForTesting
import kotlin.math.roundToInt
import app.grid.model.Divider
import app.grid.model.GridInfo

/**
 * Implementation of [DividerSizeProvider] that has a predetermined size.
 *
 * By default, it derives the size of the divider from the divider drawable. If unavailable, it
 * falls back to 1dp.
 */
class FixedDividerSize(
    context: Context,
    @Px @VisibleForTesting val fixedSize: Int?
) : DividerSizeProvider {

    /**
     * One dp in pixels, for example 3 on a density-3 screen; used when the drawable gives no size.
     */
    @Px
    val defaultSize =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            context.resources.displayMetrics
        ).roundToInt()

    @Px
    override fun getDividerSize(grid: GridInfo, divider: Divider, dividerDrawable: Drawable): Int {
        // An explicit size always wins, even zero, over anything the drawable reports.
        fixedSize?.let {
            return it
        }

        // If size is not specified, derive the size from the drawable.
        val dividerDrawableSize = when {
            // A horizontal divider's thickness is its height; a vertical one's is its width.
            divider.orientation.isHorizontal() -> dividerDrawable.intrinsicHeight
            else -> dividerDrawable.intrinsicWidth
        }
        // Drawables without an intrinsic size report -1, which is replaced by the one-dp default.
        return if (dividerDrawableSize == -1) defaultSize else dividerDrawableSize
    }
}
