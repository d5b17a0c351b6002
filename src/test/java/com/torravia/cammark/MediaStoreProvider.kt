package com.torravia.cammark

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.nio.file.Files

/**
 * The device's media store for a test (Robolectric has none; register it for the authority `media`):
 * each insert is a row with its own file, which the row's Uri opens. As on a device, a collection takes
 * only a concrete MIME type of its kind: "image/jpeg" in the images, never a wildcard subtype.
 */
class MediaStoreProvider : ContentProvider() {
    class Row(val uri: Uri, val values: ContentValues, val file: File)

    val rows = ArrayList<Row>()
    private val dir: File by lazy { Files.createTempDirectory("media").toFile() }

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val mime = values?.getAsString(MediaStore.MediaColumns.MIME_TYPE).orEmpty()
        // A Uri with a "video" path segment goes to the videos; every other Uri goes to the
        // images.
        val kind = if (uri.pathSegments.contains("video")) "video" else "image"
        require(mime.substringBefore('/') == kind && mime.substringAfter('/', "*") != "*") { "Unsupported MIME type $mime" }
        // Ids start at 1 and follow the number of rows held.
        val id = rows.size + 1L
        // The file is only made when the Uri is opened for writing.
        val file = File(dir, "$id-" + values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        return ContentUris.withAppendedId(uri, id).also { rows.add(Row(it, ContentValues(values), file)) }
    }

    /**
     * Throws NoSuchElementException for a Uri that has no row.
     */
    fun row(uri: Uri): Row = rows.first { it.uri == uri }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(row(uri).file, ParcelFileDescriptor.parseMode(mode))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        row(uri).values.putAll(values ?: return 0)
        return 1
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
        val row = row(uri)
        val keys = row.values.keySet().toList()
        return MatrixCursor((keys + MediaStore.MediaColumns.DATA).toTypedArray()).apply {
            // The file's path is added as the DATA column, so code that reads a path from the row
            // finds the file.
            addRow(keys.map { row.values.get(it) } + row.file.path)
        }
    }

    /**
     * Unlike row(), gives null for an unknown Uri instead of throwing.
     */
    override fun getType(uri: Uri): String? = rows.firstOrNull { it.uri == uri }?.values?.getAsString(MediaStore.MediaColumns.MIME_TYPE)

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = if (rows.removeIf { it.uri == uri }) 1 else 0
}
