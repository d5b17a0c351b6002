/*
 * A Runnable that picks its work by method. Method 0 finishes CameraX setup: it takes the provider
 * from the future and prefers the back lens, falling back to the front one. It then builds a
 * selector and a preview sized to the controller's preview dimensions and frame rotation, and
 * calls bindCamera. Any other method forwards the string in arg2 to a BankBindBridge callback.
 */
package app.dialog

import android.util.Size
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.torravia.cammark.camera.CameraController
import com.google.common.util.concurrent.ListenableFuture
import com.tools.pay.BankBindBridge
import errors.reportError

class CameraInitListener(
    val method: Int,
    val arg1: Any?, val arg2: Any?
) : Runnable {
    override fun run() {
        when (method) {
            0 -> {
                val controller = arg1 as CameraController
                val cameraProviderFuture = arg2 as ListenableFuture<ProcessCameraProvider>
                try {
                    // get() blocks until the provider is ready and throws if the future failed;
                    // that exception lands in the catch below.
                    controller.cameraProvider = cameraProviderFuture.get()
                    // The back lens wins when both lenses exist; with neither, lensFacing becomes
                    // -1.
                    controller.lensFacing =
                        if (hasBackCamera(controller.cameraProvider)) {
                            CameraSelector.LENS_FACING_BACK
                        } else if (hasFrontCamera(controller.cameraProvider)) {
                            CameraSelector.LENS_FACING_FRONT
                        } else {
                            -1
                        }
                    controller.cameraSelector = CameraSelector.Builder()
                        .requireLensFacing(controller.lensFacing)
                        .build()
                    controller.preview = Preview.Builder()
                        .setTargetResolution(Size(controller.previewWidth, controller.previewHeight))
                        .setTargetRotation(controller.frameRotation)
                        .build().apply { setSurfaceProvider(controller.cameraView) }
                    controller.bindCamera()
                } catch (t: Exception) {
                    // Any setup failure is reported as one generic RuntimeException, without the
                    // caught exception attached.
                    RuntimeException("setUpCamera exception").reportError()
                }
            }
            else -> {
                (arg1 as BankBindBridge).callback.invoke(arg2 as String)
            }
        }
    }

    /**
     * Returns false for a null provider or when camera info is unavailable, so a lookup failure
     * falls through to the next lens option.
     */
    private fun hasBackCamera(provider: ProcessCameraProvider?): Boolean =
        try {
            provider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
        } catch (e: CameraInfoUnavailableException) {
            e.printStackTrace()
            false
        }

    private fun hasFrontCamera(provider: ProcessCameraProvider?): Boolean =
        try {
            provider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
        } catch (e: CameraInfoUnavailableException) {
            e.printStackTrace()
            false
        }
}
