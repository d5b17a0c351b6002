/*
 * Forwards a chosen custom template to the fragment's onItemClick; nothing happens while it is
 * unset.
 */
package app.watermark

import app.watermark.model.CustomWatermarkTemplate

class TemplateSelectionForwarder(
    val fragment: WatermarkEditFragment,
) : (CustomWatermarkTemplate) -> Unit {
    override fun invoke(template: CustomWatermarkTemplate) {
        fragment.onItemClick?.invoke(template)
    }
}
