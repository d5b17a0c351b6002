/*
 * Puts the fragment and each of its adapters into selection mode, telling the fragment's listener
 * first.
 */
package app.watermark

import app.watermark.model.CustomWatermarkTemplate

class TemplateSelectLambda(private val fragment: WatermarkEditFragment) : (CustomWatermarkTemplate) -> Unit {
    override fun invoke(template: CustomWatermarkTemplate) {
        fragment.selectionMode = true
        fragment.onSelectionModeChanged?.invoke(true)
        fragment.adapters.forEach {
            it.selectionMode = true
            // A full refresh is needed because selection mode changes how every row is drawn, not
            // just one.
            it.notifyDataSetChanged()
        }
    }
}
