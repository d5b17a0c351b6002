/*
 * Connects a LoaderManager to an ImageQuery. On create, the query is configured from the loader
 * arguments and supplies the loader. When loading finishes, the cursor is turned into items and
 * passed on to the result callback. A reset does nothing.
 */
package app.media.picker

import android.database.Cursor
import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import app.media.loader.ImageQuery
import app.media.loader.ImageCursorLoader

class MediaLoaderCallbacks(
        iCursorLoader: ImageCursorLoader,
        resultCallback: SortingResultCallback,
) : LoaderManager.LoaderCallbacks<Cursor> {
    private val cursorLoader: ImageQuery = iCursorLoader
    private val resultCallback: MediaListCallback = resultCallback

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor> {
        cursorLoader.configure(bundle)
        return cursorLoader.getLoader()
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // The cursor may be null, and buildItems receives it as it is.
        val result = cursorLoader.buildItems(cursor)
        resultCallback.onResult(result)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) = Unit
}
