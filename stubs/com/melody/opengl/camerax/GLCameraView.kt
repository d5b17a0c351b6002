package com.melody.opengl.camerax

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import app.camera.render.FilterRenderer
import capture.CaptureCallback
import filter.BitmapOverlayFilter
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File
import java.util.Locale

/**
 * Stand-in for the GL camera toolkit's preview view (com.melody.opengl.camerax): the toolkit draws the
 * camera frames and their filters with OpenGL and records them, on a GPU this host does not have, and no
 * registry serves it. The camera is a device this host lacks: this view takes CameraX's preview requests
 * without giving a surface (no frames arrive) and keeps the state the app sets and reads on it and on its
 * renderer. Its renderer does the toolkit's part plainly so that the app's code runs from the shutter on:
 * a capture request writes one plain frame (a solid JPEG of the preview's size) to the output path and
 * calls the capture callback; a recording counts its time in "mm:ss" and, once stopped, leaves a file
 * (no video frames) at the recording's path and reports that path.
 */
class GLCameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), Preview.SurfaceProvider {

    val renderer = Renderer(context)

    /** Holds the app's filter renderer, which pages through the filters on a swipe over the preview. */
    val filterCaptureManager = FilterCaptureManager()

    /** Set once the camera has opened after a lens switch; the request's callback ends the switch. */
    var lensSwitchPending = false
    var lensSwitchRequest: Pair<Int, () -> Unit>? = null

    /** The recording's elapsed time as "mm:ss". */
    val recordingTimeState: MutableStateFlow<String> get() = renderer.duration

    override fun onSurfaceRequested(request: SurfaceRequest) {
        request.willNotProvideSurface()
    }

    /** The renderer answers its requests on the main thread, as the toolkit's GL thread would on its next frame. */
    inner class Renderer(val context: Context) {
        private val frames = Handler(Looper.getMainLooper())
        var recorder: Recorder? = null
        var recordState = 0
        val filterGroup = FilterGroup()
        var outputPath: String? = null
        val duration = MutableStateFlow("00:00")
        private var recordedSeconds = 0

        /** Set with the path of the recording's file once a stopped recording is finished. */
        var onRecordFinished: ((String?) -> Unit)? = null

        var recordRequested = false
            set(value) {
                val was = field
                field = value
                if (value && !was) frames.post { startRecording() }
                if (!value && was) frames.post { finishRecording() }
            }

        var captureRequested = false
            set(value) {
                field = value
                if (value) frames.post { writeFrame() }
            }

        var onCaptured: CaptureCallback? = null

        private fun writeFrame() {
            val path = outputPath
            if (!captureRequested || path == null) return
            val file = File(path)
            val frame = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            frame.eraseColor(FRAME_COLOR)
            file.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            frame.recycle()
            captureRequested = false
            onCaptured?.onCaptured(file)
        }

        private val tick = object : Runnable {
            override fun run() {
                // State 5 is a suspended recording; 4 asks it to go on.
                if (recordState == 4) recordState = 1
                if (recordState == 1) {
                    recordedSeconds++
                    duration.value = String.format(Locale.US, "%02d:%02d", recordedSeconds / 60, recordedSeconds % 60)
                }
                frames.postDelayed(this, 1000L)
            }
        }

        private fun startRecording() {
            if (!recordRequested) return
            recorder = Recorder().also { synchronized(it.lock) { it.isRecording = true } }
            recordState = 1
            recordedSeconds = 0
            frames.postDelayed(tick, 1000L)
        }

        private fun finishRecording() {
            val running = recorder ?: return
            frames.removeCallbacks(tick)
            synchronized(running.lock) { running.isRecording = false }
            recorder = null
            val path = outputPath
            path?.let { File(it).apply { parentFile?.mkdirs() }.createNewFile() }
            onRecordFinished?.invoke(path)
        }
    }

    class FilterCaptureManager {
        /** Built on first use: the renderer needs the toolkit's entry point (GlCameraxUtils) set at start-up. */
        val filterRenderer by lazy { FilterRenderer() }
    }

    class Recorder {
        val lock = Any()
        var isRecording = false
        var handler: Handler? = null
    }

    class FilterGroup {
        val filters = ArrayList<BitmapOverlayFilter>()
        fun clearFilters() = filters.clear()
    }

    private companion object {
        /** The plain frame's colour: a mid grey, so that the watermark drawn over it stands out. */
        val FRAME_COLOR = Color.rgb(0x80, 0x80, 0x80)
    }
}
