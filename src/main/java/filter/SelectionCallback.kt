/*
 * Moves the adapter's selection to a tapped row and refreshes both the previous and new rows, so
 * they rebind with the new type. It then forwards the choice to the adapter's outer listener.
 */
package filter

import filtertype.FilterType

class SelectionCallback(private val adapter: FilterSheetDialog.FilterAdapter) : (Int, FilterType) -> Unit {
    override fun invoke(position: Int, type: FilterType) {
        if (adapter.selectedType != type) {
            // Read before overwriting, so the previously selected row can be rebound without its
            // highlight.
            val oldPosition = adapter.selectedPosition
            adapter.selectedType = type
            adapter.selectedPosition = position
            adapter.notifyItemChanged(oldPosition)
            adapter.notifyItemChanged(position)
            adapter.onSelected?.invoke(position, type)
        }
    }
}
