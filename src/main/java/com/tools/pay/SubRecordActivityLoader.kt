/*
 * Loads subscription records into the activity's adapter and shows the empty view when there are
 * none.
 */
package com.tools.pay

import android.view.View
import com.tools.pay.ui.SubRecordActivity

internal suspend fun loadSubRecordActivity(activity: SubRecordActivity) {
    // A null result is treated as an empty list, so the empty view shows.
    val list = PaySdk.querySubscribeRecord() ?: emptyList()
    activity.adapter?.let {
        it.items.clear()
        it.items.addAll(list)
        it.notifyDataSetChanged()
    }
    activity.findViewById<View>(R.id.empty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
}
