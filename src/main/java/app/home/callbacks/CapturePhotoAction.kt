/*
 * Handles a shutter press on HomeActivity. While the bottom bar is showing, it only refreshes the
 * permission hint. Otherwise it blinks the shutter overlay and arms the camera renderer for one
 * still capture, whose callback later receives the captured image Uri. That callback runs on the
 * main dispatcher and loads the image at the watermark overlay's size. It merges the image with a
 * snapshot of the overlay, rotates and saves the result, then records the save and opens
 * PhotoResultActivity, with a loading indicator covering the whole chain.
 */
package app.home.callbacks

import lifecycle.Analytics
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import capture.CaptureCallback
import com.bumptech.glide.Glide
import com.torravia.cammark.camera.CameraController
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.photo.PhotoResultActivity
import app.common.ContinuationTarget
import app.common.ImageSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.watermark.model.TemplateTypeLabels

class CapturePhotoAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        if (activity.binding.bottomBar.visibility == View.VISIBLE) {
            activity.updatePermissionHint()
        } else {
            val shutterView = activity.binding.shutterBackground
            shutterView.visibility = View.VISIBLE
            // Hides the overlay again after 50 ms, giving a brief shutter blink.
            activity.binding.shutterBackground.postDelayed({
                activity.binding.shutterBackground.visibility = View.GONE
            }, 50L)
            val controller = activity.cameraXController
            val onCompleted: (Uri) -> Unit = { uri ->
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.showLoading()

                    val areaView = activity.binding.watermarkSuit.foregroundLayout
                    // Scales the decoded background to the current size of the same overlay view
                    // that is snapshotted below.
                    val request = Glide.with(activity).asBitmap().load(uri)
                        .override(areaView.width, areaView.height)
                    // Suspends until ContinuationTarget resumes the coroutine; a null bitmap ends
                    // this launch without saving anything.
                    val bgBitmap: Bitmap = suspendCancellableCoroutine<Bitmap?> { continuation ->
                        request.into(ContinuationTarget(continuation))
                    } ?: return@launch

                    val mergedBitmap = activity.mergeBitmaps(bgBitmap, ImageSaver.captureView(areaView))
                        ?: return@launch

                    var savePath = ""
                    val savedUri = ImageSaver.saveBitmap(
                        activity,
                        ImageSaver.rotateBitmap(
                            mergedBitmap,
                            activity.binding.watermarkSuit.degrees
                        )
                    ) {
                        savePath = it
                    }

                    // Bookkeeping and navigation happen only when saveBitmap returned a Uri; on
                    // failure the indicator is simply hidden.
                    if (savedUri != null) {
                        val settings = activity.settings
                        settings.putBoolean2(settings.firstPhotoKey, false)
                        val type = activity.watermarkType.toString()
                        Analytics.logEvent(2, "save_photo_ss", "type", type)
                        Analytics.logEvent(
                            3,
                            "use_template_take_photo",
                            "type",
                            TemplateTypeLabels.labelOf(activity.watermarkType)
                        )

                        activity.viewModel.saveWatermark(activity.watermarkData)
                        PhotoResultActivity.Launcher.start(activity, savedUri)
                    }
                }.invokeOnCompletion {
                    activity.hideLoading()
                }
            }
            // The output directory must exist before a timestamped temporary file path is created
            // in it.
            controller.getOutputDirectory().mkdirs()
            val tempPath = CameraController.createTimestampFile(controller.getOutputDirectory(), ".tmp").absolutePath
            val callback = CaptureCallback(onCompleted)
            val renderer = controller.cameraView.renderer
            // A capture that is already pending keeps its own output path and callback
            if (!renderer.captureRequested) {
                renderer.outputPath = tempPath
                renderer.onCaptured = callback
                // The flag is raised only after the path and callback are assigned, so a renderer
                // that sees it set finds both ready.
                renderer.captureRequested = true
            }
        }
    }
}
