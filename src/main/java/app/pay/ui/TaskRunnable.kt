/*
 * Runs one deferred task chosen by the integer type given at construction, casting the target to
 * match. The tasks fit a pay screen's top placeholder to the free height, size a camera preview
 * and request the camera provider, dismiss a loading dialog, or load a filter texture. Any type
 * other than 0 to 2 is treated as the texture task.
 */
package app.pay.ui

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.dialog.CameraInitListener
import app.picker.LoadingDialog
import com.torravia.cammark.camera.CameraController
import app.camera.filter.GlFilterHolder
import loader.FilterLoader
import app.camera.util.GlCameraxUtils
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CommonUtils

class TaskRunnable(private val type: Int, private val target: Any) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as MultProductFragment
                val height = fragment.binding.root.height
                val contentHeight = fragment.binding.contentBox.height
                val placeholderHeight = fragment.binding.referContentBox.height
                // Free height left above the content. For example, a root of 2000 px and content
                // of 1700 px leave 300 px.
                val difHeight = height - contentHeight
                AppLogger.debug("MultProductFragment", "difHeight:$difHeight, topPlaceholderHeight:$placeholderHeight")
                // Shrink the top placeholder to the free space, but not below 140dp
                if (difHeight < placeholderHeight) {
                    val layoutParams = fragment.binding.referContentBox.layoutParams
                    val minHeight = CommonUtils.dpToPxWithAppContext(140)
                    layoutParams.height = if (difHeight < minHeight) minHeight else difHeight
                    fragment.binding.referContentBox.layoutParams = layoutParams
                }
            }
            1 -> {
                val controller = target as CameraController
                val display = controller.cameraView.display
                // A view not yet attached has no display, so rotation 0 is assumed.
                controller.displayRotation = display?.rotation ?: 0
                controller.previewWidth = controller.cameraView.width
                // 3:4 preview
                controller.previewHeight = (controller.previewWidth / 3.0f * 4).toInt()
                val context = controller.context
                val future = ProcessCameraProvider.getInstance(context)
                // The listener gets the same future and runs on the main thread once the provider
                // is ready.
                future.addListener(CameraInitListener(0, controller, future), ContextCompat.getMainExecutor(context))
            }
            2 -> (target as LoadingDialog).dismiss()
            else -> {
                val holder = target as GlFilterHolder
                // Throws IllegalStateException with this message when either the utils instance or
                // its application is null.
                val application = checkNotNull(GlCameraxUtils.instance?.application) {
                    "GLCameraxUtils instance == null!"
                }
                // Overwrites slot 0 of the holder's texture ids, so the array needs at least one
                // element.
                holder.textureIds[0] = FilterLoader.loadTexture(application, "filter/inkwellmap.png")
            }
        }
    }
}
