/*
 * Loads every template and publishes at most six. Type groups are ordered by descending smallest
 * id, and rows within each group by descending id.
 */
package app.watermark.edit

import com.torravia.cammark.watermark.ui.WatermarkEditViewModel

internal suspend fun loadGroupedItems(viewModel: WatermarkEditViewModel) {
    val templateList = viewModel.templateDao.getAll()
    viewModel.mutableTemplateList.postValue(
        templateList
            .groupBy { it.type }
            .entries
            .sortedByDescending { entry -> entry.value.minOf { it.id } }
            .flatMap { entry ->
                entry.value.sortedByDescending { it.id }
            }.take(6)
    )
}
