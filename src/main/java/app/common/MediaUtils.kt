/*
 * Fills a ContentValues that describes a file to MediaStore as an MP4 video, with its name, size,
 * path and time columns.
 */
package app.common

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

object MediaUtils {
    /**
     * This is read only on Android Q and above; there it must be assigned before the first call,
     * or the lateinit access throws.
     */
    lateinit var appName: String

    fun buildContentValues(context: Context, file: File, captureTime: Long): ContentValues {
        val values = ContentValues()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + appName)
        }
        values.put(MediaStore.MediaColumns.TITLE, file.name)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        values.put(MediaStore.MediaColumns.DATE_TAKEN, captureTime)
        // DATE_TAKEN stays in milliseconds, but these two columns take seconds, so 1,234,567 ms
        // becomes 1,234.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, captureTime / 1000)
        values.put(MediaStore.MediaColumns.DATE_ADDED, captureTime / 1000)
        values.put(MediaStore.MediaColumns.SIZE, file.length())
        return values
    }
}
