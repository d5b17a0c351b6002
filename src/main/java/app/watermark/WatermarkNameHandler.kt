/*
 * Reloads the save screen's watermark info when a name is entered; the name itself is ignored.
 */
package app.watermark

import com.torravia.cammark.watermark.WatermarkSaveActivity

class WatermarkNameHandler(
    val activity: WatermarkSaveActivity,
) : (String) -> Unit {
    override fun invoke(name: String) {
        activity.loadWatermarkInfo()
    }
}
