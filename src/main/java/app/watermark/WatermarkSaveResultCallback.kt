/*
 * On RESULT_OK with data, builds a watermark view from the returned type and WatermarkRecord,
 * stamps the activity's time, and stores the record as the activity's watermarkData, or a
 * LastUsedWatermarkData snapshot of the suit view when no record came back.
 */
package app.watermark

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.watermark.model.LastUsedWatermarkData
import app.watermark.model.WatermarkRecord
import com.torravia.cammark.watermark.WatermarkSaveActivity

class WatermarkSaveResultCallback(
    private val activity: WatermarkSaveActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        WatermarkSaveActivity.run {
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // -1 when the extra is absent.
                    val type = it.getIntExtra("watermark_type", -1)
                    val watermarkData=it.getParcelableExtra<WatermarkRecord>("watermark_data")
                    activity.binding.watermarkSuitView.createWatermarkView(type, watermarkData?.toWatermarkInfo())
                    activity.updateTime(System.currentTimeMillis())
                    watermarkData?.let {
                        activity.watermarkData=it
                    }?:{
                        activity.watermarkData = LastUsedWatermarkData(
                            activity.binding.watermarkSuitView.watermarkInfo,System.currentTimeMillis()
                            )
                    }()
                }
            }
        }
    }
}
