/*
 * Captures the iv_image view inside the given view as a bitmap and saves it through ImageSaver.
 * Only when saving returns a uri does it show a short saved-photo toast; a null uri shows nothing.
 */
package app.image.share

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.common.ImageSaver
import com.torravia.cammark.R
import com.torravia.cammark.image.ImageDisplayActivity

class SaveImageAction(
    private val imageView: View,
    private val activity: ImageDisplayActivity
) {
    suspend fun save() {
        val imageView: ImageView = this.imageView.findViewById(R.id.iv_image)
        val bitmap = ImageSaver.captureView(imageView)
        val uri = ImageSaver.saveBitmap(activity, bitmap, null)
        if (uri != null) {
            Toast.makeText(activity, R.string.photo_saved, Toast.LENGTH_SHORT).show()
        }
    }
}
