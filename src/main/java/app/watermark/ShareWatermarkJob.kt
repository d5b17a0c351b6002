/*
 * Shares the composed watermark image. It runs the same capture, rotate, save, log, persist and
 * upload steps as SaveWatermarkJob, but then opens a share chooser for the saved URI instead of
 * showing a toast. Nothing at all happens after a save that returns a null URI.
 */
package app.watermark

import android.content.Intent
import app.common.ImageSaver
import lifecycle.Analytics
import app.watermark.model.TemplateTypeLabels
import com.torravia.cammark.watermark.WatermarkSaveActivity
import com.product.base.R

internal class ShareWatermarkJob(private val activity: WatermarkSaveActivity) {

    suspend fun share() {
        var filePath = ""
        val saver = ImageSaver
        val bitmap = ImageSaver.rotateBitmap(
            ImageSaver.captureView(activity.binding.watermarkSuitView),
            activity.binding.watermarkSuitView.degrees
        )
        val uri = saver.saveBitmap(activity, bitmap) { filePath = it }

        if (uri != null) {
            Analytics.logEvent("use_template_edit_image", "type", TemplateTypeLabels.labelOf(activity.curWatermarkType))
            activity.watermarkEditViewModel.saveWatermark(activity.watermarkData)
            activity.uploadBitmap(bitmap, filePath)
            // Any failure while launching the chooser is printed and swallowed, so the save,
            // persist and upload above still stand.
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                // Lets the receiving app read the content URI passed in EXTRA_STREAM.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
