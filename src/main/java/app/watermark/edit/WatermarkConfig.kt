/*
 * Bundles a watermark's scale factors, a scale-change flag and two rectangles.
 */
package app.watermark.edit

import android.graphics.RectF

data class WatermarkConfig constructor(
    val widthScale: Float,
    val aspectScale: Float,
    val bottomPaddingSale: Float,
    val rectF: RectF,
    val range: RectF,
    val changeScale: Boolean
) {
    /**
     * Short form: width scale 0.6, aspect 2.5, bottom padding scale 0.2, changeScale false.
     */
    constructor(rectF: RectF, range: RectF) : this(0.6f, 2.5f, 0.2f, rectF, range, false)
}
