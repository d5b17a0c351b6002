package app.watermark

import com.torravia.cammark.watermark.WatermarkSaveActivity

class ActivityRefreshAction(private val activity: WatermarkSaveActivity) : () -> Unit {
    override fun invoke() {
        WatermarkSaveActivity.run {
            // Reloads the activity's watermark info each time it is invoked.
            activity.loadWatermarkInfo()
        }
    }
}
