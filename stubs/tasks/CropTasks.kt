/*
 * Decodes and crops images off the main thread, then reports to the given listener or callback;
 * unlike uCrop's tasks, this load applies no EXIF orientation and this crop ignores any rotation
 * of the image.
 */
package tasks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import cropcallback.CropResultCallback
import cropmodel.CropImageState
import cropmodel.CropParams
import cropview.LoadBitmapListener
import java.io.File
import java.io.FileOutputStream

/**
 * Stand-in for uCrop's image load task (see cropview.UCropView): decodes the input, halving its
 * size until it fits [maxWidth] x [maxHeight].
 */
@Suppress("DEPRECATION")
class LoadBitmapTask(
    private val context: Context,
    private val inputUri: Uri,
    private val outputUri: Uri,
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val listener: LoadBitmapListener
) : AsyncTask<Void, Void, Any?>() {
    override fun doInBackground(vararg params: Void?): Any? = try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(inputUri).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (bounds.outWidth / sample > maxWidth || bounds.outHeight / sample > maxHeight) sample *= 2
        context.contentResolver.openInputStream(inputUri).use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: IllegalArgumentException("cannot decode $inputUri")
    } catch (e: Exception) {
        e
    }

    override fun onPostExecute(result: Any?) {
        if (result is Bitmap) listener.onBitmapLoaded(result, inputUri, outputUri) else listener.onFailure(result as Exception)
    }
}

/**
 * Stand-in for uCrop's crop task: cuts the frame out of the shown bitmap (view pixels divided by
 * the image's scale), shrinks it to the size limits and writes it to the output path.
 */
@Suppress("DEPRECATION")
class CropBitmapTask(
    private val context: Context,
    private val bitmap: Bitmap?,
    private val state: CropImageState,
    private val params: CropParams,
    private val callback: CropResultCallback
) : AsyncTask<Void, Void, Throwable?>() {
    override fun doInBackground(vararg p: Void?): Throwable? = try {
        val source = bitmap ?: throw IllegalStateException("no image")
        val scale = state.currentScale
        val left = ((state.cropRect.left - state.currentImageRect.left) / scale).toInt().coerceIn(0, source.width - 1)
        val top = ((state.cropRect.top - state.currentImageRect.top) / scale).toInt().coerceIn(0, source.height - 1)
        val width = (state.cropRect.width() / scale).toInt().coerceIn(1, source.width - left)
        val height = (state.cropRect.height() / scale).toInt().coerceIn(1, source.height - top)
        var result = Bitmap.createBitmap(source, left, top, width, height)
        val maxX = params.maxResultImageSizeX
        val maxY = params.maxResultImageSizeY
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            val fit = minOf(maxX.toFloat() / width, maxY.toFloat() / height)
            result = Bitmap.createScaledBitmap(result, (width * fit).toInt().coerceAtLeast(1), (height * fit).toInt().coerceAtLeast(1), true)
        }
        // Quality is fixed at 90 here, whereas uCrop takes the compression quality from its crop
        // parameters.
        FileOutputStream(File(params.imageOutputPath!!)).use { result.compress(params.compressFormat, 90, it) }
        null
    } catch (t: Throwable) {
        t
    }

    override fun onPostExecute(error: Throwable?) {
        if (error == null) callback.onCropSuccess(Uri.fromFile(File(params.imageOutputPath!!))) else callback.onCropFailure(error)
    }
}
