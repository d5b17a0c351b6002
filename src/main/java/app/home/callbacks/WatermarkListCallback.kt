/*
 * Pushes an edited item list to the on-screen watermark: the first ScreenWater item supplies the
 * foreground text and its visibility, then the whole list is converted with toDataModel and
 * applied to the watermark suit.
 */
package app.home.callbacks

import com.torravia.cammark.home.HomeActivity
import app.watermark.edit.EditItem
import app.watermark.edit.toDataModel
import kotlin.jvm.internal.Ref
import app.watermark2.PropertyType

/**
 * Applies an edited item list to the on-screen watermark; heightRef holds the watermark type
 * the data model is built for.
 */
class WatermarkListCallback(
    private val activity: HomeActivity,
    private val heightRef: Ref.IntRef,
) : (MutableList<EditItem>) -> Unit {

    override fun invoke(items: MutableList<EditItem>) {
        var batteryShow: Boolean? = null
        var chargingShow: Boolean? = null
        for (item in items) {
            when (item.type) {
                PropertyType.Battery -> batteryShow = item.isShow
                PropertyType.IsCharging -> chargingShow = item.isShow
                else -> {}
            }
            if (batteryShow != null && chargingShow != null) break
        }
        batteryShow?.also { }

        // 处理屏幕水印文本
        items.firstOrNull { it.type == PropertyType.ScreenWater }?.let { screenWaterItem ->
            val fullText = screenWaterItem.text
            // Keeps the text after the first full-width colon, so "Label：Value" becomes "Value";
            // with no colon, indexOf gives -1 and substring(0) keeps the whole text.
            val colonIndex = fullText.indexOf('：')
            val extractedText = fullText.substring(colonIndex + 1)

            activity.binding.watermarkSuit.foregroundLayout.apply {
                setWatermarkText(extractedText)
                setWatermarkTextShow(screenWaterItem.isShow)
            }
        }

        // This runs on every call, whether or not a ScreenWater item exists.
        val watermarkInfo = items.toDataModel(heightRef.element)
        activity.binding.watermarkSuit.applyWatermarkInfo(watermarkInfo)
    }
}
