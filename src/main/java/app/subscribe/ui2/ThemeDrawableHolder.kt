/*
 * Reads the divider drawable from the first attribute in GridDividerDecoration.ATTRS, falling back
 * to a white ColorDrawable, and keeps a 1 dp spacing converted to pixels.
 */
package app.subscribe.ui2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.base.subscribe.SubInitManager

class ThemeDrawableHolder(context: Context) {
    val mode: Int = 1
    var divider: Drawable? = null
    var spacing = CommonUtils.dpToPxWithAppContext(1)
    init {
        context.obtainStyledAttributes(GridDividerDecoration.ATTRS).apply {
            divider = getDrawable(0) ?: ColorDrawable(SubInitManager.appContext.getColor(android.R.color.white))
            // The TypedArray is recycled only after the drawable has been read.
            recycle()
        }
    }
}
