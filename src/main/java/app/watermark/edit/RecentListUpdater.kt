/*
 * Wraps each recent record as a custom item for the recent adapter, then refreshes page 0 when it
 * is showing.
 */
package app.watermark.edit

import app.watermark.model.WatermarkRecord

class RecentListUpdater(private val owner: WatermarkPickerSheet) :
    (List<WatermarkRecord>) -> Unit {
    override fun invoke(list: List<WatermarkRecord>) {
        owner.recentAdapter.submitList(list.map { WatermarkItem.CustomItem(it) })
        if (owner.binding.viewPager.currentItem == 0) owner.selectTab(0)
    }
}
