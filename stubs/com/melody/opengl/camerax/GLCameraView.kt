package com.melody.opengl.camerax

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import app.camera.render.FilterRenderer
import filter.BitmapOverlayFilter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stand-in for the GL camera toolkit's preview view (com.melody.opengl.camerax): the toolkit draws the
 * camera frames and their filters with OpenGL and records them, on a GPU this host does not have, and no
 * registry serves it. This view takes CameraX's preview requests without giving a surface (no frames
 * arrive) and keeps the state the app sets and reads on it and on its renderer.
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

    class Renderer(val context: Context) {
        var recorder: Recorder? = null
        var recordState = 0
        val filterGroup = FilterGroup()
        var outputPath: String? = null
        val duration = MutableStateFlow("00:00")
        var recordRequested = false
        var captureRequested = false
        var onCaptured: Any? = null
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
}
