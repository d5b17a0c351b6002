/*
 * Toggles a tapped item in MediaPickerActivity's selection. In single-select mode, or when
 * pickerParam is null, it acts on a new selection at once. If cropping is needed it opens the crop
 * page for a result; otherwise it asks shouldFinishCallback whether to close the picker.
 */
package com.torravia.cammark.picker

import android.content.Intent
import app.media.picker.MediaItem

class PickerSelectionHandler(private val activity: MediaPickerActivity) :
    (Int, MediaItem) -> Unit {

    override fun invoke(index: Int, pickerInfo: MediaItem) {
        // Tapping an item that is already selected removes it and clears selectedInfo, and nothing
        // else happens.
        val select = if (activity.pickerInfos.contains(pickerInfo)) {
            activity.selectedInfo = null
            activity.pickerInfos.remove(pickerInfo)
            false
        } else {
            activity.selectedInfo = pickerInfo
            activity.pickerInfos += pickerInfo
            true
        }

        if (select) {
            val pickerParam = activity.pickerParam

            if (pickerParam == null || pickerParam.singleSelect) {
                // 有裁剪的话，直接到裁剪页面
                if (pickerParam == null || pickerParam.needCrop) {
                    val intent = Intent(activity, pickerParam?.cropPageCls)
                    intent.putExtra("extra_source_file", pickerInfo.uri)
                    intent.putExtra("extra_result_return", pickerParam?.cropResultReturn != false)
                    activity.startActivityForResult(intent, 0x112)
                } else { // 不需要裁剪
                    // The picker closes unless the callback returns true. A missing callback also
                    // counts as closing.
                    val shouldFinish = MediaPickerActivity.shouldFinishCallback?.invoke(
                        activity, activity.pickerInfos, activity.selectedInfo, true
                    ) != true
                    if (shouldFinish) activity.finish()
                }
            }
        }
    }
}
