/*
 * Handles a location-pick result: only on RESULT_OK with non-null data, it resolves the "poi"
 * extra through the suit view's getTextOrDefault for the Location property and writes that text
 * into the watermark controller's Location item.
 */
package app.watermark

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.watermark2.PropertyType
import com.torravia.cammark.watermark.WatermarkSaveActivity

class LocationResultCallback(
    private val activity: WatermarkSaveActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        WatermarkSaveActivity.run {
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // A missing extra becomes an empty string.
                    val poi = it.getStringExtra("poi") ?: ""
                    val location = activity.binding.watermarkSuitView.getTextOrDefault(PropertyType.Location, poi)
                    activity.watermarkController?.apply {
                        // Skipped when watermarkController is null.
                        updateItem(PropertyType.Location, location, null)
                    }
                }
            }

        }
    }
}
