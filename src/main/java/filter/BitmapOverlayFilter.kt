package filter

import android.content.Context
import android.graphics.Bitmap
import android.opengl.Matrix
import app.camera.filter.GlFilter

/**
 * Stand-in for the GL toolkit's filter that draws a bitmap (the watermark layer) over the camera
 * image (see [GlFilter]): it keeps the bitmap, its margins and its transform matrix.
 */
class BitmapOverlayFilter(val context: Context) : GlFilter(0) {
    var bitmap: Bitmap? = null
    var cachedBitmap: Bitmap? = null
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
    val matrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
}
