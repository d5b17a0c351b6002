/*
 * Takes one shot per call, overlays the watermark foreground view, rotates the result and appends
 * it to the shared LayoutStore list until the current layout's slot count is reached. Once the
 * list is full, the next call hides the shot stack and saves the photos.
 */
package app.home.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import collage.LayoutStore
import com.torravia.cammark.home.HomeActivity
import app.common.ImageSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CaptureShotAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        // Elvis binds tighter than <, so size is compared with count, or 0 when there is no count;
        // e.g. count 4 with 3 stored takes another shot, and with 4 stored it saves instead.
        if (LayoutStore.current == null || LayoutStore.layouts.size < LayoutStore.current?.count ?: 0) {
            activity.cameraXController.recordShot2 { bitmap ->
                activity.lifecycleScope.launch {
                    // add mark to bitmap
                    val captureView = ImageSaver.captureView(activity.binding.watermarkSuit.foregroundLayout)
                    val mergeBitmaps = activity.mergeBitmaps(bitmap, captureView)
                    // A null merge drops the shot, so nothing is added and the panel does not
                    // change.
                    if (mergeBitmaps != null) {
                        val bitmapRotated = ImageSaver.rotateBitmap(mergeBitmaps, activity.binding.watermarkSuit.degrees)

                        val layouts = LayoutStore.layouts
                        layouts.add(bitmapRotated)
                        activity.lifecycleScope.launch {
                            withContext(Dispatchers.Main) {
                                activity.setShotPanelVisible(true)
                                activity.binding.boxStack.animtToNext()
                            }
                        }

                    }
                }
            }
        } else {
            activity.binding.boxStack.visibility = View.GONE
            activity.saveShotPhotos(true)
        }

    }
}
