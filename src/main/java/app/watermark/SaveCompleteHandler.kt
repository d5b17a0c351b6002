/*
 * With a non-null media item, applies its URI as the controller's brand image and refreshes the
 * suit view's watermark size; returns false in every case.
 */
package app.watermark

import android.content.Context
import com.torravia.cammark.watermark.WatermarkSaveActivity
import app.media.picker.MediaItem

class SaveCompleteHandler(private val activity: WatermarkSaveActivity):Function4<Context, List<*>, MediaItem?, Boolean, Boolean> {
    override fun invoke(context: Context,p2: List<*>,m: MediaItem?,p4: Boolean): Boolean {
        m?.let {
            activity.watermarkController?.let { controller ->
                controller.applyBrandImage(m.uri)
            }

            // Runs even when watermarkController is null.
            this.activity.binding.watermarkSuitView.refreshWatermarkSize()
        }
        return false
    }

}
