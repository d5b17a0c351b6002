/*
 * Contract pairing query setup and cursor-to-MediaItem conversion with access to the underlying
 * ImageCursorLoader.
 */
package app.media.loader

import android.database.Cursor
import android.os.Bundle
import app.media.picker.MediaItem

interface ImageQuery {
    fun getLoader(): ImageCursorLoader
    fun configure(options: Bundle?)
    fun buildItems(cursor: Cursor?): ArrayList<MediaItem>?

}
