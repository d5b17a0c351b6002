/*
 * Saves the composed watermark image. It captures the suit view as a bitmap, rotates it by the
 * view's degrees and writes it through ImageSaver. Only when a URI comes back does it log the
 * template type, persist the watermark data through the view model, upload the bitmap with its
 * file path and show a success toast.
 */
package app.watermark

import com.torravia.cammark.R
import android.widget.Toast
import app.common.ImageSaver
import com.torravia.cammark.watermark.WatermarkSaveActivity
import app.watermark.model.TemplateTypeLabels
import lifecycle.Analytics

internal class SaveWatermarkJob(private val activity: WatermarkSaveActivity) {

    suspend fun save() {
        val saver = ImageSaver
        val bitmap = ImageSaver.rotateBitmap(
            ImageSaver.captureView(activity.binding.watermarkSuitView),
            activity.binding.watermarkSuitView.degrees
        )
        // Filled by the saveBitmap callback, and stays empty unless that callback assigns it.
        var filePath = ""
        val uri = saver.saveBitmap(activity, bitmap) { filePath = it }

        if (uri != null) {
            Analytics.logEvent("use_template_edit_image", "type", TemplateTypeLabels.labelOf(activity.curWatermarkType))
            activity.watermarkEditViewModel.saveWatermark(activity.watermarkData)
            activity.uploadBitmap(bitmap, filePath)
            Toast.makeText(activity, R.string.save_success, Toast.LENGTH_SHORT).show()
        }
    }
}
