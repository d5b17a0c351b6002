/*
 * Starts video recording from HomeActivity. It hides the top controls and disables touch handling
 * on the watermark overlay. If not already recording, it arms the renderer with a timestamped .mp4
 * path, then runs onStarted and shows groupTop.
 */
package app.home.callbacks

import android.view.View
import com.torravia.cammark.camera.CameraController
import com.torravia.cammark.home.HomeActivity

class StartRecordingAction(private val activity: HomeActivity, private val onStarted: () -> Unit) : () -> Unit {
    override fun invoke() {
        activity.setTopControlsVisible(false)
        activity.binding.watermarkSuit.foregroundLayout.setOnTouchHandleEnable(false)
        val controller = activity.cameraXController
        // An ongoing recording keeps its path; onStarted and the UI changes still run either way.
        if (!controller.isRecording) {
            controller.getOutputDirectory().mkdirs()
            val outputPath = CameraController.createTimestampFile(controller.getOutputDirectory(), ".mp4").absolutePath
            val renderer = controller.cameraView.renderer
            renderer.outputPath = outputPath
            // Resets the shown elapsed time before the new recording begins.
            renderer.duration.value = "00:00"
            // Raised after the path and duration are set, so the renderer starts with both in
            // place.
            renderer.recordRequested = true
        }
        onStarted()
        activity.binding.groupTop.visibility = View.VISIBLE
    }
}
