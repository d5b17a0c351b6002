package app.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

/**
 * The device's MediaStore for tests (Robolectric has none), registered for the authority `media`
 * with `Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")`. A query of a
 * collection answers the rows a test puts in [cursor] and keeps its selection arguments in [args];
 * an insert adds a row with a file of its own (in the app's cache) that the app writes through the
 * resolver; a query of that row gives the file's path.
 */
class MediaStoreStandIn : ContentProvider() {
    /**
     * Rows any collection query answers; null makes such queries return null.
     */
    var cursor: Cursor? = null
    var args: List<String>? = null

    /** The rows inserted, each with its file. */
    val files = LinkedHashMap<Uri, File>()

    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? {
        // A row made by insert answers its own id and file path; any other uri answers cursor and
        // records args.
        files[uri]?.let { file ->
            return MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA))
                .apply { addRow(arrayOf<Any>(ContentUris.parseId(uri), file.path)) }
        }
        args = a?.toList()
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Row ids count up from 1 with the rows held.
        val row = ContentUris.withAppendedId(uri, files.size + 1L)
        val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "image"
        // The count and display name keep each row's file apart in the cache directory.
        files[row] = File(context!!.cacheDir, "media-${files.size + 1}-$name").apply { createNewFile() }
        return row
    }

    /**
     * getValue throws for a uri insert did not return.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files.getValue(uri), ParcelFileDescriptor.parseMode(mode))

    /**
     * Changes nothing; reports one row when the uri was inserted here.
     */
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = if (uri in files) 1 else 0

    override fun delete(uri: Uri, s: String?, a: Array<String>?) = if (files.remove(uri) != null) 1 else 0

    override fun onCreate() = true

    override fun getType(uri: Uri): String? = null
}
