/*
 * Mutable position, size, touch and orientation state for one watermark; config.range bounds where
 * it may sit.
 */
package app.watermark.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View

class WatermarkLayoutState(
    context: Context,
    val contentView: View,
    val config: WatermarkConfig,
) {
    var bitmap: Bitmap? = null
    var width = 0f
    var height = 0f
    var startX = 0f
    var startY = 0f
    var left = 0f
    var top = 0f
    var selected = false
    var flipped = false
    var visible = false
    var activePointer = 0
    var touchSlop = 0
    var minWidth = 10
    var orientation = Orientation.PORTRAIT

    /**
     * Copies source into the shared config.range and sets minWidth to range width × rectF.bottom:
     * 1000 × 0.036 gives 36.
     */
    fun applyRange(source: RectF) {
        config.range.set(source)
        minWidth = (config.range.width() * config.rectF.bottom).toInt()
    }

    /**
     * Right and bottom checks run last, so a box wider than range ends with left below range.left.
     */
    fun clampToBounds() {
        val bounds = config.range
        if (left < bounds.left) left = bounds.left
        if (top < bounds.top) top = bounds.top
        if (left + width > bounds.right) left = bounds.right - width
        if (top + height > bounds.bottom) top = bounds.bottom - height
    }
}
