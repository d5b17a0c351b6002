package cropmodel

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri

/** Stand-in for uCrop's crop models (see cropview.UCropView). */
class ExifInfo(val orientation: Int)

/** The crop frame and the shown image's bounds, in view pixels, with the image's scale and angle. */
class CropImageState(val cropRect: RectF, val currentImageRect: RectF, val currentScale: Float, val currentAngle: Float)

/** The result's size limits (0: none), format and places. */
class CropParams(
    val maxResultImageSizeX: Int,
    val maxResultImageSizeY: Int,
    val compressFormat: Bitmap.CompressFormat,
    val imageInputPath: String?,
    val imageOutputPath: String?,
    val exifInfo: ExifInfo?
) {
    var inputUri: Uri? = null
    var outputUri: Uri? = null
}
