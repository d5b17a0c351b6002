/*
 * Activity-result callback that calls loadWatermarkInfo on the given WatermarkSaveActivity for
 * every result, without looking at the result code or data.
 */
package app.watermark

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.torravia.cammark.watermark.WatermarkSaveActivity

class ActivityRefreshAction(private val activity: WatermarkSaveActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        WatermarkSaveActivity.run {
            activity.loadWatermarkInfo()
        }
    }
}
