/*
 * Reloads the view model of the pager's first page whenever a template event arrives; the template
 * itself is not used. That page must be a WatermarkTemplateFragment, or the cast throws.
 */
package app.watermark

import app.watermark.model.CustomWatermarkTemplate
import com.torravia.cammark.watermark.MarkListActivity

class TemplateReloadHandler(
    val activity: MarkListActivity,
) : (CustomWatermarkTemplate) -> Unit {
    override fun invoke(template: CustomWatermarkTemplate) {
        val fragment = activity.pagerAdapter.fragments[0] as WatermarkTemplateFragment
        fragment.viewModelLazy.value.load()
    }
}
