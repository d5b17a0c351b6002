/*
 * Applies an edited list of watermark items to the save screen. The list is scanned for the
 * Location and BrandImage visibility flags, and the location flag sets the activity's template
 * visibility. The ScreenWater item's text after its full-width colon goes to the foreground layout
 * along with its show flag. The whole list is then converted with the shared int and applied to
 * the suit view.
 */
package app.watermark

import com.torravia.cammark.watermark.WatermarkSaveActivity
import com.torravia.cammark.watermark.ui.WaterMarkShowAreaView
import app.watermark.edit.EditItem
import app.watermark.edit.toDataModel
import app.watermark2.PropertyType
import kotlin.jvm.internal.Ref

class WatermarkListUpdater(
    private val activity: WatermarkSaveActivity, private val valueRef: Ref.IntRef
) : Function1<List<EditItem>, Unit> {

    override fun invoke(list: List<EditItem>) {
        // Read at call time, so a value written into the ref after construction still reaches
        // toDataModel.
        val value = this.valueRef.element
        val saveActivity = this.activity

        // visibility flags of the location and brand items
        var locationShow: Boolean? = null
        var brandShow: Boolean? = null
        // Stops once both types are seen; a duplicate of one type seen before the other is found
        // overwrites the earlier flag.
        for (item in list) {
            when (item.type) {
                PropertyType.Location -> locationShow = item.isShow
                PropertyType.BrandImage -> brandShow = item.isShow
                else -> {}
            }
            if (locationShow != null && brandShow != null) {
                break
            }
        }
        // Without a Location item the template visibility keeps its current value.
        if (locationShow != null) {
            saveActivity.watermarkTemplateVisible = locationShow
        }

        //text
        val screenWater = list.find {
            it.type == PropertyType.ScreenWater
        }

        screenWater?.let { v ->
            // text after the full-width colon, or the whole text if there is none
            val bg = v.text.indexOfFirst { c -> c == '：' }
            val foregroundLayout: WaterMarkShowAreaView = saveActivity.binding.watermarkSuitView.foregroundLayout
            // For "Note：Hi" the colon is at 4, so the result is "Hi". With no colon indexOfFirst
            // returns -1 and substring(0) keeps the whole text.
            val text = v.text.substring(bg + 1)

            foregroundLayout.setWatermarkText(text)
            foregroundLayout.setWatermarkTextShow(v.isShow)
        }


        val newData = list.toDataModel(value)

        saveActivity.binding.watermarkSuitView.applyWatermarkInfo(newData)

    }

}
