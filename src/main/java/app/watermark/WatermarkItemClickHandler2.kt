/*
 * Reports a built-in watermark to onTemplateSelected with its type and a null record; this is
 * skipped while the callback is unset.
 */
package app.watermark

import app.watermark.Watermark as WatermarkKey

class WatermarkItemClickHandler2(
    val fragment: WatermarkTemplateFragment,
) : (WatermarkKey) -> Unit {
    override fun invoke(watermark: WatermarkKey) {
        fragment.onTemplateSelected?.invoke(watermark.type, null)
    }
}
