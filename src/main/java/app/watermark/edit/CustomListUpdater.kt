package app.watermark.edit

import app.watermark.model.WatermarkRecord

/** Maps the records to adapter items and refreshes the custom tab when it is showing. */
class CustomListUpdater(private val owner: WatermarkPickerSheet) :
    (List<WatermarkRecord>) -> Unit {
    override fun invoke(list: List<WatermarkRecord>) {
        owner.customAdapter.submitList(list.map { WatermarkItem.CustomItem(it) })
        // The refresh only runs while the custom tab is showing; selectTab here also launches
        // another custom load.
        if (owner.binding.viewPager.currentItem == owner.customTab) {
            owner.selectTab(owner.customTab)
        }
    }
}
