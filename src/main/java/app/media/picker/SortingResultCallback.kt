/*
 * Sorts each result list newest first, hands it to the optional callback, then destroys loader 1
 * of the activity's LoaderManager.
 */
package app.media.picker

import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import java.util.Collections

class SortingResultCallback(
    activity: FragmentActivity,
    callback: MediaListCallback?,
) : MediaListCallback {

    private val activity: FragmentActivity = activity
    private val callback: MediaListCallback? = callback

    override fun onResult(list: ArrayList<MediaItem>?) {
        // A null list skips sorting but is still forwarded.
        if (list != null) {
            Collections.sort(list, CreateTimeComparator())
        }
        callback?.onResult(list)
        // This runs after every result, including a null list.
        LoaderManager.getInstance(activity).destroyLoader(1)
    }
}
