/*
 * On each page change, clears the selected row in all three picker lists, then moves the sheet's
 * tab to the new page.
 */
package app.watermark.edit

import androidx.viewpager2.widget.ViewPager2

class TabPageChangeListener(val dialog: WatermarkPickerSheet) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // -1 means no selection, and only a row that was selected is redrawn, so a list with
        // nothing selected is left alone.
        val oldRecentItem = dialog.recentAdapter.selectedPosition
        dialog.recentAdapter.selectedPosition = -1
        if (oldRecentItem != -1) {
            dialog.recentAdapter.notifyItemChanged(oldRecentItem)
        }

        val oldGeneralItem = dialog.generalAdapter.selectedPosition
        dialog.generalAdapter.selectedPosition = -1
        if (oldGeneralItem != -1) {
            dialog.generalAdapter.notifyItemChanged(oldGeneralItem)
        }

        val oldCustomItem = dialog.customAdapter.selectedPosition
        dialog.customAdapter.selectedPosition = -1
        if (oldCustomItem != -1) {
            dialog.customAdapter.notifyItemChanged(oldCustomItem)
        }

        dialog.selectTab(position)
    }
}
