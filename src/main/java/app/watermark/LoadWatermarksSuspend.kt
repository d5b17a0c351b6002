/*
 * Deletes the given templates, then rebuilds the fragment's category list from every stored
 * template and asks the fragment to redraw it. Both database steps run on Dispatchers.IO, in
 * order, so the reload reads the table only after the delete has finished. populateCategories runs
 * after the second block returns, back on the caller's dispatcher.
 */
package app.watermark

import app.watermark.model.CustomWatermarkTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadWatermarksSuspend(fragment: WatermarkEditFragment, templates: List<CustomWatermarkTemplate>) {
    withContext(Dispatchers.IO) {
        fragment.customWatermarkTemplateDao.delete(templates)
    }

    withContext(Dispatchers.IO) {
        val watermarks = fragment.customWatermarkTemplateDao.getAll()
        fragment.categories.clear()
        val categoryMap = mutableMapOf<Int, MutableList<CustomWatermarkTemplate>>()

        for (watermark in watermarks) {
            val categoryIndex = watermark.type
            categoryMap.getOrPut(categoryIndex) { mutableListOf() }.add(watermark)
        }

        // Categories are ordered by the smallest template id in each group, largest first. For
        // type 0 with ids {3, 7} and type 2 with id {5}, the minimums are 3 and 5, so type 2 comes
        // first, and type 0 then lists its templates as 7, 3.
        val sortedWatermarks = categoryMap.entries
            .sortedByDescending { categoryMap[it.key]?.minOf { watermark -> watermark.id } }

        for ((categoryIndex, watermarksList) in sortedWatermarks) {
            val categoryName = fragment.getString(getWatermarkNameResId(categoryIndex))
            fragment.categories.add(
                CustomWatermarkCategory(
                    categoryType = categoryIndex,
                    categoryName = categoryName,
                    templates = watermarksList.sortedByDescending { it.id }
                )
            )
        }
    }
    fragment.populateCategories()
}
