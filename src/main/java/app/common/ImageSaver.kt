/*
 * Captures views as bitmaps, rotates bitmaps and saves a bitmap into the device gallery. Saving
 * branches on the platform version. Older versions write a JPEG file under the public DCIM folder
 * and wait for the media scanner to report a uri. Newer ones insert a pending MediaStore row and
 * stream into it. Either way the resulting uri is then queried for its file path, which goes to
 * the optional callback.
 */
package app.common

import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.coroutines.suspendCoroutine
import base.BaseActivity

object ImageSaver {
    fun captureView(v: View): Bitmap {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        return Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also {
            v.draw(Canvas(it))
        }
    }

    fun rotateBitmap(source: Bitmap, rotateDegree: Float): Bitmap {
        // Zero returns the same instance rather than a copy.
        if (rotateDegree == 0f) return source
        return Matrix().run {
            postRotate(rotateDegree)
            // The result takes the rotated bounds, so 45 degrees on a 100 by 100 bitmap gives
            // about 141 by 141; filter true smooths the resampling.
            Bitmap.createBitmap(source, 0, 0, source.width, source.height, this, true)
        }
    }

    /**
     * Writes the bitmap as a full-quality JPEG under DCIM in the appName folder and returns its
     * uri, or null. A null bitmap yields null and no callback.
     */
    suspend fun saveBitmap(
        activity: BaseActivity,
        bitmap: Bitmap?,
        callback: ((String) -> Unit)?
    ): Uri? {
        val uri = when {
            bitmap == null -> {
                null
            }
            // Before Android Q the file is written straight to public storage and then scanned.
            // From Q on it goes through MediaStore.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                val folder =
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        MediaUtils.appName
                    )
                folder.mkdirs()
                val file = File(folder, "${System.currentTimeMillis()}.jpg")
                var stream: OutputStream? = null
                try {
                    if (!file.exists()) {
                        file.parentFile?.mkdirs()
                        file.createNewFile()
                    }
                    stream = BufferedOutputStream(FileOutputStream(file))
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    // Only this branch recycles the bitmap, so on older versions callers must not
                    // draw it again after saving.
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                } catch (e: IOException) {
                    // Write errors are only logged; the scan below still runs on whatever file
                    // exists.
                    e.printStackTrace()
                } finally {
                    try {
                        stream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // The media scanner reports the content uri of the new file.
                suspendCoroutine<Uri?> { cont ->
                    MediaScannerConnection.scanFile(
                        activity,
                        arrayOf(file.absolutePath),
                        arrayOf("image/*"),
                        ImageScanListener(cont)
                    )
                }
            }
            else -> {
                // Falls back to the internal collection when external storage is not mounted.
                val collection = if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())) {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI
                }

                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, "${System.currentTimeMillis()}.jpg")
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_DCIM + File.separator + MediaUtils.appName
                    )
                    // A pending entry stays hidden from other apps until the update after
                    // compressing sets the flag back to 0.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                    put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                    put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis())
                    put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
                }
                val outputUri = activity.contentResolver.insert(collection, values)
                if (outputUri == null) {
                    null
                } else {
                    var stream: OutputStream? = null
                    var result: Uri? = outputUri
                    try {
                        stream = activity.contentResolver.openOutputStream(outputUri)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream!!)

                        values.clear()
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        activity.contentResolver.update(outputUri, values, null, null)
                    } catch (e: Exception) {
                        // Drop the half-written entry.
                        activity.contentResolver.delete(outputUri, null, null)
                        e.printStackTrace()
                        // Null here makes the method skip the path lookup and the callback.
                        result = null
                    } finally {
                        try {
                            stream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    result
                }
            }
        }
        // Starts from the uri's own path, then replaces it with the DATA column, which holds the
        // file system path. If the query throws, the uri path is kept.
        var path = uri?.path
        if (uri != null) {
            var cursor: Cursor? = null
            try {
                cursor = activity.contentResolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    cursor.moveToFirst()
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
        if (path != null) {
            callback?.invoke(path)
        }
        return uri
    }
}
