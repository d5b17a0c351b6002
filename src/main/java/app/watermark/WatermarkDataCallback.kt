/*
 * Passes a chosen record to onTemplateSelected together with the record's own type; this is
 * skipped while the callback is unset.
 */
package app.watermark

import app.watermark.model.WatermarkRecord

class WatermarkDataCallback(
    val fragment: WatermarkTemplateFragment,
) : (WatermarkRecord) -> Unit {
    override fun invoke(watermarkData: WatermarkRecord) {
        fragment.onTemplateSelected?.invoke(watermarkData.type, watermarkData)
    }
}
