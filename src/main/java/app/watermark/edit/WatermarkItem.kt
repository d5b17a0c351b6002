package app.watermark.edit

import app.watermark.Watermark
import app.watermark.model.WatermarkRecord

/**
 * A row of the watermark picker: a built-in template of the general tab, or a saved record of the
 * recent and custom tabs.
 */
sealed class WatermarkItem {
    data class GeneralItem(val watermark: Watermark) : WatermarkItem()

    /**
     * Either a saved template or a last-used record; the adapter tells them apart.
     */
    data class CustomItem(val watermarkData: WatermarkRecord) : WatermarkItem()
}
