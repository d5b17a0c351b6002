/*
 * Picker callback that sends the selected image's uri to ImageCropActivity under the key
 * extra_uri, started for result with request code 273.
 */
package app.home.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.torravia.cammark.crop.ImageCropActivity
import com.torravia.cammark.home.HomeActivity
import app.media.picker.MediaItem

class ImageCropLauncher(
    private val activity: HomeActivity
) : (Context, List<Any?>, MediaItem?, Boolean) -> Boolean {

    override fun invoke(
        context: Context,
        watermarks: List<Any?>,
        selectedWatermark: MediaItem?,
        showReload: Boolean
    ): Boolean {
        // This flag is set even when nothing is selected; the watermark list and showReload are
        // not read, and the result is always true.
        activity.isResumedFromDialog = true
        selectedWatermark?.uri?.let { uri ->
            val intent = Intent(context, ImageCropActivity::class.java).apply {
                putExtra("extra_uri", uri)
            }
            (context as Activity).startActivityForResult(
                intent,
                273
            )
        }
        return true
    }
}
