package app.decoration

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Builds the spacing and divider decorations of the app's lists and grids: [builder] for gaps
 * only, [dividerBuilder] for gaps painted with [Builder.dividerDrawable].
 */
object ImageLoader {

    /**
     * builder() leaves gaps empty. dividerBuilder() paints them with dividerDrawable, or with a
     * transparent color when none is set.
     */
    fun builder(context: Context) = Builder(context).apply { isSpace = true }

    fun dividerBuilder(context: Context) = Builder(context)

    class Builder(val context: Context) {
        /** Gap size in pixels; null takes it from the drawable, or 1dp. */
        var dividerSize: Int? = null

        /** Gaps are left empty; otherwise [dividerDrawable] is painted into them. */
        var isSpace = false

        /** The opposite of [isSpace]. */
        var showDivider: Boolean
            get() = !isSpace
            set(value) {
                isSpace = !value
            }

        var dividerDrawable: DrawableDecoration? = null

        /** Gaps also before the first and after the last row and column. */
        var edgeSpacing = false

        /** No gap after the last item of a list (edge spacing still adds one). */
        var hideLastDivider = false

        /** Extra pixels before the first and after the last item of a list. */
        var headFootPadding = 0

        /** Gap size in dp. */
        fun size(dp: Int) = apply {
            // Rounded to whole pixels: 3dp at density 1.5 is 4.5, which becomes 5.
            dividerSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
            ).roundToInt()
        }

        // spacing and radius set the same gap size as size.
        fun spacing(dp: Int) = size(dp)

        fun radius(dp: Int) = size(dp)

        // Only sets isSpace: true leaves gaps empty, false paints the divider.
        fun circleCrop(space: Boolean) = apply { isSpace = space }

        fun build() = ListDecorator(this)
    }
}
