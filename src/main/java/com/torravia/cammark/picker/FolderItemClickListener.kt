/*
 * Handles a tap in MediaPickerActivity's folder list. It has the view model publish that folder's
 * items, marks the folder as the adapter's selected filter and refreshes the list. It then sets
 * the subtitle and closes the popup.
 */
package com.torravia.cammark.picker

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import com.torravia.cammark.R
import app.media.picker.MediaFolder

/**
 * 选择文件夹
 */

class FolderItemClickListener(private val activity: MediaPickerActivity) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The position indexes filterInfos directly, and the cast requires every entry there to be
        // a MediaFolder.
        val filter = activity.filterAdapter.filterInfos[position] as MediaFolder
        activity.viewModel.selectFolder(filter)

        activity.filterAdapter.selectedFilter = filter
        activity.filterAdapter.notifyDataSetChanged()

        val viewBinding = activity.viewBinding
        // The "all" path marks the combined entry that the view model puts at index 0, so it shows
        // the localized label instead of a folder name.
        viewBinding.subtitleText.text = if (TextUtils.equals(
                "all",
                filter.path
            )
        ) activity.getString(R.string.picker_filter_all) else filter.folderName

        activity.popupWindow.dismiss()
    }
}
