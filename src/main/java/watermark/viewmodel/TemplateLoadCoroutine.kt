/*
 * Loads watermark records from both DAOs, merges them newest first by updateTime, and posts at
 * most 10 of them to mutableTemplates.
 */
package watermark.viewmodel

import app.watermark.model.WatermarkRecord
import com.torravia.cammark.watermark.viewmodel.TemplateViewModel

/**
 * 加载水印模板数据
 * 
 * 依次查询最近使用的水印和最近更新的模板，混合排序后取前 10 条更新到 LiveData
 */
suspend fun TemplateViewModel.loadTemplates() {
    val syncedTemplates: List<WatermarkRecord> = lastUsedDao.getAll()

    val unsyncedTemplates: List<WatermarkRecord> = templateDao
        .getRecent(10)

    // Every last-used row and up to 10 recent templates compete for the 10 slots, so either source
    // alone may fill all of them.
    val allTemplates = (syncedTemplates + unsyncedTemplates)
        .sortedWith(TemplateComparator())
        .take(10)

    mutableTemplates.postValue(allTemplates)
}

/**
 * 模板排序比较器（按 updateTime 降序）
 */
private class TemplateComparator : Comparator<WatermarkRecord> {
    override fun compare(a: WatermarkRecord, b: WatermarkRecord): Int {
        return compareValues(b.updateTime, a.updateTime)
    }
}
