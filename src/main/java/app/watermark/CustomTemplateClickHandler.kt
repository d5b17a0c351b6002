/*
 * Handles a tap on a custom template. It first logs an event with the label for the template's
 * type, then passes the activity and template to MarkListActivity.returnWatermark, so the event is
 * logged even if the return step fails.
 */
package app.watermark

import lifecycle.Analytics
import app.watermark.model.CustomWatermarkTemplate
import com.torravia.cammark.watermark.MarkListActivity
import app.watermark.model.TemplateTypeLabels

class CustomTemplateClickHandler(
    val activity: MarkListActivity,
) : (CustomWatermarkTemplate) -> Unit {
    override fun invoke(template: CustomWatermarkTemplate) {
        val type = template.type
        Analytics.logEvent(
            3,
            "ck_custom_tab_template_item",
            "type",
            TemplateTypeLabels.labelOf(type),
        )
        MarkListActivity.returnWatermark(activity, template)
    }
}
