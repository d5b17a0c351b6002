/*
 * Callback that moves the watermark overlay to the screen height minus the received value,
 * truncated to Int.
 */
package app.watermark

import app.common.ScreenUtils
import com.torravia.cammark.watermark.WatermarkSaveActivity

internal class DegreeChangeListener(private val activity: WatermarkSaveActivity) : (Number) -> Unit {
    override fun invoke(d: Number) {
        val degree = d.toInt()
        val suitView = activity.binding.watermarkSuitView
        // A screen height of 2000 and a value of 350.7 give position 1650.
        suitView.foregroundLayout.positionWatermark(
            ScreenUtils.getScreenHeight(activity) - degree
        )
    }
}
