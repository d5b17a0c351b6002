package app.watermark

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util2.CoordinateFormatter
import com.torravia.cammark.watermark.WatermarkSaveActivity

/**
 * Result of the text editor opened from the save page's edit dialog: an OK result marked modified
 * puts the edited text into the dialog's item of that type.
 */
class TextEditResultCallback(private val activity: WatermarkSaveActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A result with no data changes nothing, whatever its code.
        val data = result.data ?: return
        if (result.resultCode == Activity.RESULT_OK && data.getBooleanExtra("modified", false)) {
            // When the type extra is absent, 17 is passed on.
            val type = CoordinateFormatter.typeFromIndex(data.getIntExtra("type", 17))
            // A missing value extra is passed as an empty string.
            val text = activity.binding.watermarkSuitView.getTextOrDefault(type, data.getStringExtra("value") ?: "")
            // With no watermarkController, the edit is dropped.
            activity.watermarkController?.updateItem(type, text, null)
        }
    }
}
