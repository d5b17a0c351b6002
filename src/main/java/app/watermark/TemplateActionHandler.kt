/*
 * Opens the edit dialog for a custom template at a list position, prefilled with the template's
 * type and name. Cancelling does nothing. Confirming passes the entered name to a
 * NameEnteredHandler bound to this fragment, adapter, position, template and dialog.
 */
package app.watermark

import app.watermark.edit.WatermarkEditDialog
import app.watermark.model.CustomWatermarkTemplate

class TemplateActionHandler(
    val fragment: WatermarkEditFragment,
    val adapter: TemplateAdapter,
) : (Int, CustomWatermarkTemplate) -> Unit {
    override fun invoke(position: Int, template: CustomWatermarkTemplate) {
        WatermarkEditDialog(
            fragment.requireContext(),
            fragment.viewModel,
            template.type,
        ).apply {
            templateName = template.name
            onCancel = NoOpAction
        }.apply {
            // Here this is the dialog itself, passed so the resolver can dismiss it once the save
            // is done.
            onConfirm = NameEnteredHandler(
                fragment,
                adapter,
                position,
                template,
                this,
            )
        }.show()
    }
}
