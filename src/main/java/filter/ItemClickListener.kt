/*
 * Reports a tap on a filter row, unless the row's type equals the selection captured when the row
 * was bound.
 */
package filter

import android.view.View
import filtertype.FilterType

class ItemClickListener(private val position: Int, private val item: FilterItem, private val selectedType: FilterType, private val onSelected: ((Int, FilterType) -> Unit)?) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (selectedType != item.filterType) onSelected?.invoke(position, item.filterType)
    }
}
