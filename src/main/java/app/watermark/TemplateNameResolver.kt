/*
 * Settles a custom template's name and saves it. An empty input becomes a numbered default. A name
 * that already exists for the same type gets "1" appended. The template is then inserted, its row
 * refreshed, the long-press callback invoked and the dialog dismissed.
 */
package app.watermark

import app.watermark.edit.WatermarkEditDialog
import app.watermark.model.CustomWatermarkTemplate
import com.torravia.cammark.R

suspend fun resolveTemplateName(
    inputName: String,
    fragment: WatermarkEditFragment,
    template: CustomWatermarkTemplate,
    adapter: TemplateAdapter,
    position: Int,
    dialog: WatermarkEditDialog,
) {
    var name = inputName
    val alreadyExists = when {
        name.isEmpty() -> {
            // An empty name falls back to a numbered default name
            val db = fragment.customWatermarkTemplateDao
            name = fragment.getString(
                R.string.watermark_add_to_template_custom_name,
                db.countByType(template.type).toString(),
            )
            // A generated default name is never checked against existing names.
            false
        }
        else -> {
            val db = fragment.customWatermarkTemplateDao
            db.getByTypeAndName(
                template.type,
                name,
            ).isNotEmpty()
        }
    }
    // Exactly one "1" is appended and the new name is not looked up again, so "Home" becomes
    // "Home1".
    if (alreadyExists) name += "1"
    template.name = name
    fragment.customWatermarkTemplateDao.insert(template)
    adapter.notifyItemChanged(position)
    fragment.onItemLongPress?.invoke(template)
    dialog.dismiss()
}
