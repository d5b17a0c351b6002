/*
 * Shows a bottom sheet with a horizontal filter list. The list is built by pairing each entry of
 * `FilterTypes.all` with the icon and name at the same index in two resource arrays. The adapter
 * stores the selected type and position. Tapping a different row updates both through
 * `SelectionCallback`, refreshes the old and new rows, and then passes the choice to the listener
 * set by `setOnFilterTypeSelectedListener`. `setSelectedType` syncs the highlight from outside
 * without calling that listener.
 */
package filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.callbacks.FilterTypeSelectCallback
import app.ui.binding.CardItemBinding
import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import filterdata.FilterTypes
import filtertype.FilterType

// R.style.BottomSheetDialog is the sheet's theme resource
class FilterSheetDialog(context: HomeActivity) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    val adapter: FilterAdapter

    init {
        // R.layout.dialog_filter_sheet is the sheet's layout resource
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_filter_sheet, null)
        setContentView(view)
        val rv = view.findViewById<RecyclerView>(R.id.rv_filter)
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val ta = rv.resources.obtainTypedArray(R.array.list_filter_icon)
        val names = rv.resources.getStringArray(R.array.list_filter)
        // `names[i]` throws if the name array is shorter than `FilterTypes.all`, while a missing
        // icon entry falls back to resource id 0.
        adapter = FilterAdapter(FilterTypes.all.mapIndexedTo(ArrayList()) { i, f -> FilterItem(f, ta.getResourceId(i, 0), names[i]) })
        // The TypedArray must be recycled once read; the resource ids are already copied into the
        // items.
        ta.recycle()
        rv.addItemDecoration(SpacingItemDecoration(context))
        rv.adapter = adapter
        view.findViewById<ImageView>(R.id.iv_filter_close).setOnClickListener(ActionClickListener(0, this))
    }

    fun setSelectedType(type: FilterType) {
        adapter.selectedType = type
        // A type absent from the list gives `indexOfFirst` -1, which is coerced to 0, so the
        // stored position becomes the first row.
        adapter.selectedPosition = adapter.items.indexOfFirst { it.filterType == type }.coerceAtLeast(0)
        adapter.notifyDataSetChanged()
    }

    fun setOnFilterTypeSelectedListener(listener: FilterTypeSelectCallback?) {
        // Replaces any earlier listener; passing null keeps the adapter's selection updates but
        // reports nothing outward.
        adapter.onSelected = FilterCallbackAdapter(listener)
    }

    class FilterAdapter(list: ArrayList<FilterItem>) : RecyclerView.Adapter<FilterViewHolder>() {
        val items: List<FilterItem> = list
        var selectedType: FilterType = FilterType.NONE
        var selectedPosition: Int = 0
        var onSelected: ((Int, FilterType) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            // R.layout.item_filter is the item layout resource
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
            return FilterViewHolder(view)
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            val item = items[position]
            val sType = selectedType
            // Each bind creates a fresh callback, and the click listener captures `sType` as of
            // this bind, so a row compares taps against the selection from its last rebind.
            val sel = SelectionCallback(this)
            holder.binding.apply {
                leadingImage.setImageResource(item.iconRes)
                nameText.text = item.nameRes
                // Only the row matching the selected type shows the trailing image and the
                // selected card state.
                trailingImage.visibility = if (item.filterType == sType) View.VISIBLE else View.GONE
                cardView.isSelected = item.filterType == sType
                holder.itemView.setOnClickListener(ItemClickListener(position, item, sType, sel))
            }
        }

        override fun getItemCount() = items.size
    }

    class FilterViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        val binding = CardItemBinding.bind(root)
    }
}
