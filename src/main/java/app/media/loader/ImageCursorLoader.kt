package app.media.loader

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.loader.content.CursorLoader
import app.common.Settings2
import java.io.File
import app.media.picker.MediaItem

class ImageCursorLoader(context: Context) : CursorLoader(context), ImageQuery {
    /**
     * buildItems reads each of these columns by name, so this list must cover every column read
     * there.
     */
    val PROJECTION = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
    )
    override fun getLoader(): ImageCursorLoader {
        return this
    }

    val IMAGE_MIME_TYPES = arrayOf(
            "image/jpeg",
            "image/jpg",
            "image/png")
    /**
     * Path substrings that exclude a row; it is empty, so no row is dropped by this check.
     */
    val DENY_DIR_PATTERNS = arrayOf<String>()

    /**
     * Returns null for a null cursor, otherwise a possibly empty list; rows are read forward with
     * moveToNext from the cursor's current position.
     */
    override fun buildItems(cursor:Cursor?): ArrayList<MediaItem>? {
        var items: java.util.ArrayList<MediaItem>? = null
        if (cursor != null) {
            items = java.util.ArrayList<MediaItem>()
            while (cursor.moveToNext()) {
                val id = CursorValues.get(cursor, MediaStore.Images.Media._ID, 0L) as Long
                val path = CursorValues.get(cursor, MediaStore.Images.Media.DATA, "").toString()
                // Before Android Q an empty path is skipped; paths under a denied directory are always skipped
                var isEnable = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !TextUtils.isEmpty(path)) {
                    isEnable = true
                    for (pattern in DENY_DIR_PATTERNS) {
                        if (path.contains(pattern)) {
                            isEnable = false
                            break
                        }
                    }
                }
                if (!isEnable) continue
                // Lazily detect whether legacy (non-scoped) storage is in use
                if (Settings2.agreed == null) {
                    // Double-checked locking so concurrent loads compute the flag once; later rows
                    // reuse the cached value.
                    synchronized(Settings2::class.java) {
                        if (Settings2.agreed == null) {
                            // True below Android Q or when legacy external storage is still
                            // granted; false only on Q and later under scoped storage.
                            Settings2.agreed = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy())
                        }
                    }
                }
                val useFileUri = Settings2.agreed ?: false
                val contentUri = if (useFileUri) {
                    Uri.parse("file://" + path)
                } else {
                    ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                }
                val title =  CursorValues.get(cursor, MediaStore.Images.Media.TITLE, "") as String
                val size =  CursorValues.get(cursor, MediaStore.Images.Media.SIZE, 0L) as Long
                val mimeType =  CursorValues.get(cursor, MediaStore.Images.Media.MIME_TYPE, "") as String
                val dateAdded =  CursorValues.get(cursor, MediaStore.Images.Media.DATE_ADDED, 0L) as Long
                val width =  CursorValues.get(cursor, MediaStore.Images.Media.WIDTH, 0) as Int
                val height =  CursorValues.get(cursor, MediaStore.Images.Media.HEIGHT, 0) as Int
                val item = MediaItem(
                    id,
                    path,
                    title,
                    size,
                    mimeType,
                    dateAdded,
                    width,
                    height,
                    contentUri
                )
                // Parent folder name, e.g. Camera for /storage/emulated/0/DCIM/Camera/a.jpg; empty
                // when the path has no parent.
                item.displayName = File(path).parentFile?.name ?: ""
                items.add(item)
            }
        }
        return items
    }

    override fun configure(options: Bundle?) {
        options?.getInt("bundle_type", 1)
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        projection = PROJECTION
        // Three MIME_TYPE=? clauses joined by or, one per entry of IMAGE_MIME_TYPES; the
        // placeholder count and the array size must match.
        selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
        selection+= MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?"
        selectionArgs = IMAGE_MIME_TYPES
        sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"
    }
}
