package cropview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import cropmodel.ExifInfo

/**
 * Stand-in for the uCrop image-crop library (not served by the registry): its crop view, the image
 * view inside it and the background tasks that load and crop the image (packages cropview,
 * cropmodel, cropcallback, tasks). The image is shown fitted to the view and the crop frame covers
 * it whole; there are no crop gestures.
 */
class UCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val cropImageView = GestureCropImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
}

/** The crop view's image: the crop frame [q], the shown image's corners [a], its scale and the result's size limits [z] x [A]. */
class GestureCropImageView(context: Context) : AppCompatImageView(context) {
    var maxBitmapSize = 2048
    val v: Runnable? = null
    val w: Runnable? = null
    val q = RectF()
    var a = FloatArray(8)
    var currentScale = 1f
    var currentAngle = 0f
    var z = 0
    var A = 0
    var imageInputPath: String? = null
    var imageOutputPath: String? = null
    var exifInfo: ExifInfo? = null
    var imageInputUri: Uri? = null
    var imageOutputUri: Uri? = null
    var viewBitmap: Bitmap? = null

    /** The frame always lies on the image here, so there is nothing to move. */
    fun setImageToWrapCropBounds(animate: Boolean) = Unit

    /** Shows [bitmap] fitted to the view (again once the view is laid out) with the crop frame over all of it. */
    fun setLoadedBitmap(bitmap: Bitmap) {
        viewBitmap = bitmap
        setImageBitmap(bitmap)
        scaleType = ScaleType.MATRIX
        fit(bitmap)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewBitmap?.let { fit(it) }
    }

    private fun fit(bitmap: Bitmap) {
        currentScale = if (width > 0 && height > 0) minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height) else 1f
        imageMatrix = android.graphics.Matrix().apply { setScale(currentScale, currentScale) }
        q.set(0f, 0f, bitmap.width * currentScale, bitmap.height * currentScale)
        a = floatArrayOf(q.left, q.top, q.right, q.top, q.right, q.bottom, q.left, q.bottom)
    }
}

/** Hands a loaded image, with its input and output places, to the crop view. */
class LoadBitmapListener(private val view: GestureCropImageView) {
    fun onBitmapLoaded(bitmap: Bitmap, inputUri: Uri, outputUri: Uri) {
        view.imageInputUri = inputUri
        view.imageOutputUri = outputUri
        view.imageInputPath = inputUri.path
        view.imageOutputPath = outputUri.path
        // EXIF is not read here: the orientation is always 0, where uCrop reads it from the loaded
        // image.
        view.exifInfo = ExifInfo(0)
        view.setLoadedBitmap(bitmap)
    }

    fun onFailure(e: Exception) = Unit
}

object RectUtils {
    /** The smallest rectangle holding the corner points (x0, y0, x1, y1, ...). */
    fun trapToRect(corners: FloatArray): RectF {
        val r = RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE)
        for (i in corners.indices step 2) {
            r.left = minOf(r.left, corners[i]); r.right = maxOf(r.right, corners[i])
            r.top = minOf(r.top, corners[i + 1]); r.bottom = maxOf(r.bottom, corners[i + 1])
        }
        return r
    }
}
