package app.grid.divider

import android.graphics.drawable.Drawable
import androidx.annotation.Px
import app.grid.model.Divider
import app.grid.model.GridInfo

/**
 * Interface that provides the size of divider. This applies for both horizontal and vertical.
 */
interface DividerSizeProvider {
    /**
     * Returned in pixels and used for both orientations; implementations decide the thickness.
     */
    @Px
    fun getDividerSize(grid: GridInfo, divider: Divider, dividerDrawable: Drawable): Int
}
