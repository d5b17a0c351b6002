/*
 * Binds a CameraX preview to the constructor context's lifecycle and drives a GL camera view's
 * renderer. Lens choice, zoom and torch go through the bound Camera. Recording pause, resume and
 * stop, filter choice and single-frame capture are requested by setting fields on
 * cameraView.renderer, which acts on them later. cameraProvider, cameraSelector and preview must
 * be set before bindCamera. The switching flag is shared between switchCamera and the camera-state
 * observer. The paused and resumePending flags pair each lifecycle stop with the following start.
 */
package com.torravia.cammark.camera

import app.pay.ui.TaskRunnable
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.Matrix
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import capture.CaptureCallback
import com.torravia.cammark.App
import com.torravia.cammark.R
import com.melody.opengl.camerax.GLCameraView
import errors.reportError
import filter.BitmapOverlayFilter
import filtertype.FilterType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors

@SuppressLint("RestrictedApi")
class CameraController(
    val context: Context,
    val cameraView: GLCameraView
) {
    /**
     * Resolved once on first access: an app_name subfolder of the application's external cache
     * dir. It falls back to filesDir when there is no external cache dir or the folder could not
     * be created.
     */
    val outputDirectoryLazy = lazy {
        val context = App.ApplicationHolder.getApplication()
        val file = context.externalCacheDir?.let { cacheDir ->
            File(cacheDir, context.resources.getString(R.string.app_name)).apply {
                mkdirs()
            }
        }
        // Example: with the external cache dir unavailable, file is null, so filesDir is used.
        // With it available but mkdirs failing, exists() is false and filesDir is used too.
        if (file != null && file.exists()) file else context.filesDir
    }

    var cameraProvider: ProcessCameraProvider? = null
    var camera: Camera? = null
    /**
     * CameraX lens-facing constant: 0 is front and 1 is back. It starts at 0, and switchCamera
     * toggles it between the two.
     */
    var lensFacing = 0
    var cameraSelector: CameraSelector? = null
    var frameRotation = 0
    var sensorOrientation = 0
    var displayRotation = 0
    var previewWidth = 0
    var previewHeight = 0
    var flashOn = false
    /**
     * Zoom bounds stay 1f until bindCamera reads the camera's zoom state, so any earlier
     * setZoomRatio call clamps to 1.
     */
    var minZoomRatio = 1f
    var maxZoomRatio = 1f
    var zoomRatio = 1f
    var preview: Preview? = null
    /**
     * Set by switchCamera and cleared only by the OPEN callback, a camera-state error, or a failed
     * bind or switch; while set, further switches are ignored.
     */
    var switching = false
    var paused = false
    /**
     * Set together with paused in onStop, so onStart resumes only a recording that onStop itself
     * suspended.
     */
    var resumePending = false
    /** True from a stop request until the recording's file is finished. */
    var isSaving = false

    val isRecording: Boolean get() = isRenderReady()

    companion object {
        // Names have millisecond precision; two calls within the same millisecond produce the same
        // file name.
        fun createTimestampFile(baseDir: File, ext: String) = File(
            baseDir,
            SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                .format(System.currentTimeMillis()) + ext
        )
    }

    init {
        Executors.newSingleThreadExecutor()
        cameraView.post(TaskRunnable(1, this))
    }

    fun getOutputDirectory(): File = outputDirectoryLazy.value

    fun isRenderReady(): Boolean {
        val recorder = cameraView.renderer.recorder
        // Reads the recorder's flag while holding recorder.lock, and returns false when no
        // recorder exists yet.
        return recorder != null && synchronized(recorder.lock) {
            recorder.isRecording
        }
    }

    fun bindCamera() {
        try {
            // Clears any earlier binding before rebinding. A failure here is reported, but binding
            // still proceeds.
            cameraProvider?.unbindAll()
        } catch (_: Exception) {
            RuntimeException("unbindCamera exception").reportError()
        }
        // The context must be a LifecycleOwner; this cast sits outside the try, so a non-owner
        // context throws to the caller.
        val lifecycleOwner = context as LifecycleOwner
        try {
            // With no provider, camera becomes null, and every camera-based call below becomes a
            // no-op.
            camera = cameraProvider?.bindToLifecycle(lifecycleOwner, cameraSelector!!, preview)
            camera?.cameraInfo?.cameraState?.observe(lifecycleOwner) { cameraState ->
                if (cameraState.type == CameraState.Type.OPEN) {
                    // let the view finish the lens switch once the camera is open
                    cameraView.lensSwitchPending = true
                    // The callback clears switching, so another switchCamera call is accepted only
                    // after the new camera has opened or reported an error.
                    cameraView.lensSwitchRequest = lensFacing to {
                        if (switching) {
                            switching = false
                        }
                    }
                } else if (cameraState.error != null) {
                    switching = false
                }
            }
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                    // Each start re-applies the last clamped zoom ratio to the bound camera.
                    setZoomRatio(zoomRatio, null)
                    // Resumes only when a recording is still active and onStop paused it. Renderer
                    // state 5 becomes 4, as in resumeRecording.
                    if (isRenderReady() && paused && resumePending) {
                        paused = false
                        resumePending = false
                        val renderer = cameraView.renderer
                        if (renderer.recordState == 5) {
                            renderer.recordState = 4
                        }
                    }
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                    flashOn = false
                    if (isRenderReady() && !paused) {
                        paused = true
                        resumePending = true
                        // suspend the running recording while stopped
                        val renderer = cameraView.renderer
                        val recorder = renderer.recorder
                        if (recorder != null) {
                            val handler = recorder.handler
                            if (handler != null) {
                                // Clears every queued recorder message first, so message 6 is the
                                // only one pending.
                                handler.removeCallbacksAndMessages(null)
                                handler.sendMessage(handler.obtainMessage(6))
                            }
                        }
                        // Only state 1 is moved to 5; any other record state is left unchanged.
                        if (renderer.recordState == 1) {
                            renderer.recordState = 5
                        }
                    }
                }
            })
            // The zoom LiveData may have no value yet; both bounds then fall back to 1f.
            val zoomState = camera?.cameraInfo?.zoomState?.value
            minZoomRatio = zoomState?.minZoomRatio ?: 1f
            maxZoomRatio = zoomState?.maxZoomRatio ?: 1f
            flashOn = false
        } catch (_: Exception) {
            RuntimeException("bindToLifecycle exception").reportError()
            // Releases the guard so a failed bind does not block later switches.
            switching = false
        }
    }

    /**
     * Clears the filter group and builds a new overlay filter. Any bitmaps that new filter already
     * holds are recycled. The given bitmap is set with zero insets and a vertical flip, and the
     * filter is added as the group's only entry.
     */
    fun setOverlayBitmap(bitmap: Bitmap) {
        val renderer = cameraView.renderer
        val filterGroup = renderer.filterGroup
        filterGroup.clearFilters()
        val filter = BitmapOverlayFilter(renderer.context)
        val oldBitmap = filter.bitmap
        if (oldBitmap != null && !oldBitmap.isRecycled) {
            oldBitmap.recycle()
            filter.bitmap = null
        }
        val oldCachedBitmap = filter.cachedBitmap
        if (oldCachedBitmap != null && !oldCachedBitmap.isRecycled) {
            oldCachedBitmap.recycle()
            filter.cachedBitmap = null
        }
        filter.bitmap = bitmap
        filter.left = 0
        filter.top = 0
        filter.right = 0
        filter.bottom = 0
        filterGroup.clearFilters()
        // flip the filter matrix vertically
        Matrix.scaleM(filter.matrix, 0, 1f, -1f, 1f)
        filterGroup.filters.add(filter)
    }

    fun switchCamera(onResult: (Boolean, Boolean) -> Unit) {
        // A switch already in progress returns without ever calling onResult.
        if (switching) {
            return
        }
        try {
            switching = true
            // Example: 1 becomes 0 and the selector requires lens 0; any other value becomes 1.
            lensFacing = if (lensFacing == 1) 0 else 1
            cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
            bindCamera()
            // After a successful bind flashOn is false, so the first argument is normally false.
            // The second is true only when the newly bound camera reports a flash unit.
            onResult(flashOn, camera != null && camera?.cameraInfo?.hasFlashUnit() == true)
        } catch (_: Exception) {
            RuntimeException("switchCamera exception").reportError()
            switching = false
        }
    }

    fun setZoomRatio(value: Float, onResult: ((Float) -> Unit)?) {
        // Example: with bounds 1 and 8, a request of 10 becomes 8. The clamped value is stored
        // even when no camera is bound.
        val clampedZoom = value.coerceIn(minZoomRatio, maxZoomRatio)
        camera?.cameraControl?.setZoomRatio(clampedZoom)
        zoomRatio = clampedZoom
        onResult?.invoke(clampedZoom)
    }

    fun toggleFlash() {
        // The stored flag flips even when no camera is bound.
        flashOn = !flashOn
        camera?.cameraControl?.enableTorch(flashOn)
    }

    /** The renderer rebuilds its filters at the type's page index on its next frame. */
    fun setFilter(type: FilterType) {
        val renderer = cameraView.filterCaptureManager.filterRenderer
        // Keyed by enum ordinal, so reordering FilterType changes which index the renderer
        // receives.
        renderer.filterIndex = type.ordinal
        renderer.dirty = true
    }

    /** Suspends a running recording the same way onStop does. */
    fun pauseRecording() {
        val renderer = cameraView.renderer
        // Unlike onStop, this leaves queued messages and the paused and resumePending flags
        // untouched, so onStart will not resume it.
        renderer.recorder?.handler?.let { it.sendMessage(it.obtainMessage(6)) }
        if (renderer.recordState == 1) {
            renderer.recordState = 5
        }
    }

    fun resumeRecording() {
        val renderer = cameraView.renderer
        // Only a suspended recording in state 5 is resumed; other states are left as they are.
        if (renderer.recordState == 5) {
            renderer.recordState = 4
        }
    }

    /** Ends the recording; onStopped gets the path of its file once the recorder has finished it. */
    fun stopRecording(onStopped: (String?) -> Unit) {
        isSaving = true
        val renderer = cameraView.renderer
        // The callback is installed before the record flags are cleared, so it is in place when
        // the renderer finishes the file.
        renderer.onRecordFinished = { path ->
            isSaving = false
            onStopped(path)
        }
        renderer.recordRequested = false
        renderer.recordState = 0
    }

    /** Asks the renderer for one frame, handed on decoded; a request already pending is kept. */
    fun recordShot2(onShot: (Bitmap) -> Unit) {
        // Recreates the directory in case it was removed after the lazy value was resolved.
        getOutputDirectory().mkdirs()
        val file = createTimestampFile(getOutputDirectory(), ".tmp")
        val renderer = cameraView.renderer
        // While a capture is pending, the new temp file is unused and this onShot is never called.
        if (!renderer.captureRequested) {
            renderer.outputPath = file.absolutePath
            // decodeFile returns null for an unreadable file, and onShot is then skipped.
            renderer.onCaptured = CaptureCallback { uri -> BitmapFactory.decodeFile(uri.path)?.let(onShot) }
            renderer.captureRequested = true
        }
    }
}
