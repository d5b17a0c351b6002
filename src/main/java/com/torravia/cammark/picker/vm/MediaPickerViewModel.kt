/*
 * Loads images through a LoaderManager loader and groups them into folders for the picker screen.
 * loadMedia starts the loader. When results arrive, the callback refills items, rebuilds
 * folderItemsMap and folders, and publishes the folder list to foldersLiveData. selectFolder then
 * publishes either every item or one folder's list to itemsLiveData, so it has data only after a
 * load has delivered results.
 */
package com.torravia.cammark.picker.vm

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.loader.app.LoaderManager
import com.torravia.cammark.App
import com.torravia.cammark.R
import app.media.loader.ImageCursorLoader
import app.media.picker.MediaFolder
import app.media.picker.MediaItem
import app.media.picker.MediaListCallback
import app.media.picker.MediaLoaderCallbacks
import app.media.picker.SortingResultCallback as MediaResultDispatcher
import app.order.ItemOrderComparator
import java.io.File
import java.util.Collections

class MediaPickerViewModel : ViewModel() {

    /**
     * items is cleared and refilled in place on each result, so a list that selectFolder already
     * posted changes with it.
     */
    val items by lazy { ArrayList<MediaItem>() }
    val folderItemsMap by lazy { HashMap<MediaFolder, ArrayList<MediaItem>>() }

    /**
     * These are Lazy holders, so the LiveData itself is reached through .value.value.
     */
    val itemsLiveData = lazy { MutableLiveData<ArrayList<MediaItem>>() }
    val foldersLiveData = lazy { MutableLiveData<ArrayList<MediaFolder>>() }

    val folders = ArrayList<MediaFolder>()

    fun loadMedia(activity: FragmentActivity) {

        val listCallback = object : MediaListCallback {
            override fun onResult(list: ArrayList<MediaItem>?) {
                val result = list ?: emptyList<MediaItem>()
                Log.e("@kai", "onResultCallback " + result.size)
                items.clear()
                items.addAll(result)

                folders.clear()
                folderItemsMap.clear()
                result.forEach {
                    val folderName = it.displayName
                    var currentFolder: MediaFolder? = null
                    // This is a linear search by folder name, so items are grouped by their
                    // displayName rather than by MediaFolder equality.
                    for (k in folderItemsMap.keys) {
                        if (TextUtils.equals(k.folderName, folderName)) {
                            currentFolder = k
                            break
                        }
                    }
                    if (currentFolder == null) {
                        currentFolder = MediaFolder(
                            File(it.path ?: "").parent, it.uri, it.displayName, 1, 1
                        )
                    }
                    val folderSet = folderItemsMap[currentFolder] ?: arrayListOf()
                    folderSet.add(it)
                    // The count follows the list size. For example, the third item in a group sets
                    // fileCount to 3.
                    currentFolder.fileCount = folderSet.size
                    folderItemsMap[currentFolder] = folderSet
                }
                folders.addAll(folderItemsMap.keys)

                Collections.sort(folders, ItemOrderComparator())

                // The combined entry is inserted after sorting so it stays at index 0, and its
                // count is the number of loaded items.
                val context = App.ApplicationHolder.getApplication()
                // 加入全部
                folders.add(
                    0, MediaFolder(
                        "all",
                        uri = null,
                        folderName = context.getString(R.string.picker_filter_all),
                        folderFileCount = items.size,
                        0
                    )
                )
                foldersLiveData.value.value = folders
            }
        }

        val bundle = Bundle()
        bundle.putInt("bundle_type", 1)
        // With id 1, initLoader reuses this activity's existing loader of that id instead of
        // creating a new one.
        LoaderManager.getInstance(activity)
            .initLoader(
                1,
                bundle,
                MediaLoaderCallbacks(
                    ImageCursorLoader(activity),
                    MediaResultDispatcher(activity, listCallback)
                )
            )
    }

    fun selectFolder(pickerFolder: MediaFolder) {
        if (TextUtils.equals(pickerFolder.path, "all")) {
            itemsLiveData.value.value = items
        } else {
            // A folder that is not in the map yields null, which is then posted as the value.
            itemsLiveData.value.value = folderItemsMap[pickerFolder]
        }
    }
}
