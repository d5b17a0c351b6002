/*
 * Applies a new folder list to the picker by refilling the filter adapter, selecting the first
 * folder in both the adapter and the view model, and setting the subtitle. The permission dialog
 * is dismissed on every update, even when the list is null or empty; in that case the filter and
 * selection stay unchanged.
 */
package app.picker

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.media.picker.MediaFolder
import com.torravia.cammark.R
import com.torravia.cammark.picker.MediaPickerActivity

internal class FolderListObserver(val activity: MediaPickerActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val folders = t as List<MediaFolder>?
        var firstFolder: MediaFolder? = null
        if (!folders.isNullOrEmpty()) {
            firstFolder = folders[0]
            activity.filterAdapter.run {
                filterInfos.clear()
                filterInfos.addAll(folders)
                selectedFilter =
                    if (filterInfos.contains(selectedFilter)) selectedFilter else filterInfos.firstOrNull()
                notifyDataSetChanged()
            }
            activity.filterAdapter.run {
                selectedFilter = firstFolder
                notifyDataSetChanged()
            }
            activity.viewModel.selectFolder(firstFolder)
            // A folder whose path is "all" shows the generic title string instead of its own name.
            activity.viewBinding.subtitleText.text = if (TextUtils.equals("all", firstFolder.path)) activity.getString(R.string.pzsjdk_ui_media_select_title) else firstFolder.folderName
        }
        activity.permissionDialog.dismiss()
    }
}
