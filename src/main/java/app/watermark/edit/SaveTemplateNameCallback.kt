/*
 * Builds a custom template from the owner's current edit rows under the confirmed name, inserts it
 * in the view model's scope, and hands the result to SaveTemplateCallback.
 */
package app.watermark.edit

import androidx.lifecycle.viewModelScope
import app.watermark.model.CustomWatermarkTemplate
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

class SaveTemplateNameCallback(
    private val owner: WatermarkEditDialog2,
    private val defaultName: String,
    private val defaultId: Int,
    private val dialog: WatermarkEditDialog
) : (String) -> Unit {

    override fun invoke(templateName: String) {
        val list = owner.editAdapter.items
        val data = list.toDataModel(owner.templateType)
        val watermarkTemplate = CustomWatermarkTemplate(
            watermarkInfo = data, name = templateName
        )

        // The entered name goes first and the suggested name second, so SaveTemplateCallback can
        // tell whether the default was kept.
        val callback = SaveTemplateCallback(templateName, defaultName, owner, defaultId, watermarkTemplate, dialog)
        owner.viewModel.viewModelScope.launch(EmptyCoroutineContext) {
            owner.viewModel.insertWatermark(watermarkTemplate).let { callback.invoke(it) }
        }
    }
}
