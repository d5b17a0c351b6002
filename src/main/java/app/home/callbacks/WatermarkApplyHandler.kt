/*
 * Applies the selected image as the watermark's brand image, then refreshes the watermark size. A
 * null selection changes nothing, and the size refresh runs even without a layout listener. The
 * result is always false, unlike ImageCropLauncher's true.
 */
package app.home.callbacks

import android.content.Context
import com.torravia.cammark.home.HomeActivity
import app.media.picker.MediaItem

class WatermarkApplyHandler(
    private val activity: HomeActivity,
) : (Context, List<Any?>, MediaItem?, Boolean) -> Boolean {

    override fun invoke(
        context: Context,
        watermarks: List<Any?>,
        selectedWatermark: MediaItem?,
        showReload: Boolean
    ): Boolean {
        if (selectedWatermark != null) {
            activity.watermarkLayoutListener?.let {
                it.applyBrandImage(selectedWatermark.uri)
            }
            activity.binding.watermarkSuit.refreshWatermarkSize()
        }
        return false
    }
}
