package app.subscribe.ui2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * The look of DividerItemDecoration2's dividers: the list's orientation, the divider's thickness in
 * pixels and its drawable, by default the theme's list divider.
 */
class LinearDividerConfig(context: Context) {
    var orientation: Int = RecyclerView.VERTICAL
    var dividerSize: Int = 1
    var divider: Drawable = context.obtainStyledAttributes(DividerItemDecoration2.ATTRS).let { attrs ->
        val drawable = attrs.getDrawable(0) ?: ColorDrawable(0)
        // The drawable is read out before the typed array is recycled.
        attrs.recycle()
        drawable
    }
}
