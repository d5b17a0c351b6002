/*
 * Joins all last-used records with the six newest templates, keeps the six newest overall by
 * updateTime, and posts them to the list in vm.
 */
package app.watermark.edit

import app.watermark.model.WatermarkRecord
import com.torravia.cammark.watermark.ui.WatermarkEditViewModel

class MergeTopItemsJob(val vm: WatermarkEditViewModel) {
    suspend fun run() {
        val lastUsedList = vm.lastUsedDao.getAll()
        val templateList = vm.templateDao.getRecent(6)
        val mergeList = (lastUsedList + templateList)
            .sortedWith(ItemDescComparator())
            .take(6)
        // postValue lets this run off the main thread.
        vm.mutableWatermarkList.postValue(mergeList)
    }

    // Newest update time first.
    class ItemDescComparator : Comparator<WatermarkRecord> {
        override fun compare(a: WatermarkRecord, b: WatermarkRecord) = compareValues(b.updateTime, a.updateTime)
    }
}
