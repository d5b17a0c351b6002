/*
 * Receives a pick from the mark list. A null record means a built-in type was chosen: its label is
 * logged, the type is returned as the activity result and the activity finishes. A non-null record
 * is logged under the recent-tab event and passed to MarkListActivity.returnWatermark.
 */
package app.watermark

import android.app.Activity
import android.content.Intent
import lifecycle.Analytics
import app.watermark.model.WatermarkRecord
import com.torravia.cammark.watermark.MarkListActivity
import app.watermark.model.TemplateTypeLabels

class MarkListClickHandler(
    val activity: MarkListActivity,
) : (Int, WatermarkRecord?) -> Unit {
    override fun invoke(type: Int, data: WatermarkRecord?) {
        when {
            data == null -> {
                // The label here comes from the type argument.
                Analytics.logEvent(2, "click", "btn", "click_model_" + TemplateTypeLabels.labelOf(type))
                // Hand the chosen built-in watermark type back to the caller
                val intent = Intent()
                intent.putExtra("watermark_type", type)
                activity.setResult(Activity.RESULT_OK, intent)
                // setResult must run before finish so that the caller receives RESULT_OK and the
                // extra.
                activity.finish()
            }
            else -> {
                // This label uses the record's own type, not the type argument.
                val recordType = data.type
                Analytics.logEvent(
                    3,
                    "ck_recent_tab_template_item",
                    "type",
                    TemplateTypeLabels.labelOf(recordType),
                )
                MarkListActivity.returnWatermark(activity, data)
            }
        }
    }
}
