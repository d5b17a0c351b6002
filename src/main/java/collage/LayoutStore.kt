/*
 * Shared process-wide mutable list of bitmaps plus the current layout config.
 */
package collage

import android.graphics.Bitmap

internal object LayoutStore {
    val layouts = ArrayList<Bitmap>()
    var current: LayoutConfig? = null
}
