/*
 * Captures the iv_image view as a bitmap, saves it through ImageSaver and offers the saved uri to
 * other apps through a send chooser. Nothing is shown when saving returns null.
 */
package app.image.share

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.common.ImageSaver
import com.torravia.cammark.R
import com.torravia.cammark.image.ImageDisplayActivity
import com.product.base.R as BaseR

class ShareImageAction(
    private val imageView: View,
    private val activity: ImageDisplayActivity
) {
    suspend fun share() {
        val imageView: ImageView = this.imageView.findViewById(R.id.iv_image)
        val bitmap = ImageSaver.captureView(imageView)
        val uri = ImageSaver.saveBitmap(activity, bitmap, null)
        if (uri != null) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    // Lets the app picked in the chooser read the saved image's uri.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
                activity.startActivity(Intent.createChooser(
                    shareIntent, activity.getString(BaseR.string.share_to)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
