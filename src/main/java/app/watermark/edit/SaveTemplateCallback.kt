/*
 * Handles the insert result of a save-as-template request: a non-negative id means success and a
 * negative one failure, and either way a toast shows and the naming dialog closes.
 */
package app.watermark.edit

import android.widget.Toast
import app.watermark.model.CustomWatermarkTemplate
import com.torravia.cammark.R

class SaveTemplateCallback(
    private val oldName: String,
    private val newName: String,
    private val owner: WatermarkEditDialog2,
    private val position: Int,
    private val watermarkTemplate: CustomWatermarkTemplate,
    private val dialog: WatermarkEditDialog
) : (Long) -> Unit {
    override fun invoke(res: Long) {
        if (res >= 0) {
            // Advances the default-name counter: a suggested number of 1 stores 2, so the next
            // suggested name uses 2.
            val itemId = position + 1
            // Applies only when the entered name equals the suggested one.
            if (oldName == newName) {
                val preferences = owner.preferences.value
                preferences.putInt2("${preferences.defaultTemplateNameKey}_${owner.templateType}_id", itemId)
            }

            // On success the template takes its new id and becomes the owner's current record.
            watermarkTemplate.id = res
            owner.currentWatermark = watermarkTemplate

            Toast.makeText(dialog.context, R.string.save_success, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(dialog.context, R.string.save_failure, Toast.LENGTH_SHORT).show()
        }

        dialog.dismiss()
    }
}
