/*
 * Confirms a name typed into the edit dialog. It launches resolveTemplateName in the fragment's
 * lifecycle scope, which saves the template and closes the dialog. The work is cancelled if the
 * fragment is destroyed first.
 */
package app.watermark

import androidx.lifecycle.lifecycleScope
import app.watermark.edit.WatermarkEditDialog
import app.watermark.model.CustomWatermarkTemplate
import kotlinx.coroutines.launch

class NameEnteredHandler(
    val fragment: WatermarkEditFragment,
    val adapter: TemplateAdapter,
    val position: Int,
    val template: CustomWatermarkTemplate,
    val dialog: WatermarkEditDialog,
) : (String) -> Unit {
    override fun invoke(name: String) {
        fragment.lifecycleScope.launch {
            resolveTemplateName(
                name,
                fragment,
                template,
                adapter,
                position,
                dialog,
            )
        }
        // The resolver notifies this same position again after it inserts, so the row is refreshed
        // now and again after the save.
        adapter.notifyItemChanged(position)
    }
}
