/*
 * Replaces the fragment adapter's items with freshly queried subscription records and shows the
 * empty view when the list is null or empty.
 */
package com.tools.pay

import android.view.View

internal suspend fun loadSubRecordFragment(fragment: SubRecordFragment, rootView: View) {
    val list = PaySdk.querySubscribeRecord() ?: emptyList()
    // The items are cleared before adding, so repeated loads never duplicate entries.
    fragment.adapter?.let {
        it.items.clear()
        it.items.addAll(list)
        it.notifyDataSetChanged()
    }
    rootView.findViewById<View>(R.id.record_empty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
}
