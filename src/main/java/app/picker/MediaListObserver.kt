/*
 * Copies each new media list into the adapter and toggles groupTop. It is shown only when the list
 * is empty and groupBottom is not visible, and hidden otherwise.
 */
package app.picker

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.media.picker.MediaItem
import com.torravia.cammark.picker.MediaPickerActivity

internal class MediaListObserver(val activity: MediaPickerActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // t must be non-null, because a null value makes this cast throw.
        val media = t as List<MediaItem>
        Log.e("@dev", "list ${media.size}")
        activity.mediaAdapter.run {
            dataList.clear()
            dataList.addAll(media)
            notifyDataSetChanged()
        }
        val count = activity.mediaAdapter.itemCount
        if (count == 0 && activity.viewBinding.groupBottom.visibility != View.VISIBLE) {
            activity.viewBinding.groupTop.visibility = View.VISIBLE
            return
        }
        activity.viewBinding.groupTop.visibility = View.GONE
    }
}
