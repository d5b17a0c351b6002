package filter

import android.content.Context
import android.graphics.Bitmap
import android.opengl.Matrix

/**
 * Stand-in for the GL camera toolkit's bitmap overlay filter (see GLCameraView): it holds the bitmap
 * drawn over the preview, its insets and its transform matrix; nothing is drawn on this host.
 */
class BitmapOverlayFilter(val context: Context) {
    var bitmap: Bitmap? = null
    var cachedBitmap: Bitmap? = null
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
    val matrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
}
