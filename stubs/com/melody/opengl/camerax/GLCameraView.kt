package com.melody.opengl.camerax

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import app.camera.filter.GlFilter
import app.camera.render.FilterRenderer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Stand-in for the GL camera toolkit's preview view (a GPU renderer with a video encoder, not
 * available on this host). It keeps what the app sets and reads: the overlay filters, the filter
 * pages, the recorder state, the lens switch and the recording time; nothing is drawn or encoded.
 */
class GLCameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), Preview.SurfaceProvider {

    val renderer = Renderer(context)
    val filterCaptureManager = FilterCaptureManager()

    /** The recording's length as "mm:ss"; empty while nothing records. */
    val recordingTimeState: StateFlow<String> get() = renderer.duration

    var lensSwitchPending = false
    var lensSwitchRequest: Pair<Int, () -> Unit>? = null
    var surfaceRequest: SurfaceRequest? = null

    override fun onSurfaceRequested(request: SurfaceRequest) {
        surfaceRequest = request
    }

    class Renderer(val context: Context) {
        val filterGroup = FilterGroup()
        var recorder: Recorder? = null
        var recordState = 0
        val duration = MutableStateFlow("")
    }

    class FilterGroup {
        val filters = ArrayList<GlFilter>()
        fun clearFilters() = filters.clear()
    }

    class Recorder {
        val lock = Any()
        var isRecording = false
        var handler: Handler? = null
    }

    class FilterCaptureManager {
        /** The colour filter pages the preview swipes through. */
        val filterRenderer by lazy { FilterRenderer() }
    }
}
