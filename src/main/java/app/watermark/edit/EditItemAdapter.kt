/*
 * Shows the watermark's editable rows in a RecyclerView, each row with a check button, a title and
 * an arrow. The rows live in mItemEditList. applyUpdateItems swaps the whole list and
 * applyUpdateItem redraws one row, and both then call itemModifyCallback so listeners hear of the
 * change. Clicks on a row's button and on the row itself go to listener objects built in
 * onBindViewHolder from the row's item, canModify and the two forwarders.
 */
package app.watermark.edit

import app.common2.ClickHandler
import app.team.manager.MultiClickListener
import app.ui.binding.ItemEditBinding
import app.watermark2.PropertyType
import com.torravia.cammark.R

class EditItemAdapter(
    list: ArrayList<EditItem>,
    val openEditCallback: ItemEditForwarder,
    val itemModifyCallback: ItemModifyForwarder,
    val canModify: (EditItem) -> Boolean
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<WatermarkViewHolder>() {

    /**
     * getItemCount and onBindViewHolder read this list. Assigning it directly tells the view
     * nothing, unlike applyUpdateItems.
     */
    var mItemEditList: List<EditItem> = list

    /** The rows as edited so far, in the order shown. */
    val items: MutableList<EditItem>
        get() = mItemEditList.toMutableList()

    /**
     * Returns the first row of that type, or null. If several rows share a type, only the first is
     * ever found.
     */
    fun find(type: PropertyType): EditItem? = mItemEditList.find { it.type == type }

    fun findBrandImage(): EditItem? = find(PropertyType.BrandImage)

    /** Replaces every row, as when a saved template is imported, and passes the rows on. */
    fun applyUpdateItems(newItems: List<EditItem>) {
        mItemEditList = newItems
        notifyDataSetChanged()
        itemModifyCallback.invoke()
    }

    /** Redraws the row of [item], edited in place, and passes the rows on; null redraws nothing. */
    fun applyUpdateItem(item: EditItem?) {
        // indexOf matches by equals, so a null or unlisted item gives -1 and no row is redrawn.
        // The callback still fires either way.
        val position = mItemEditList.indexOf(item)
        if (position >= 0) notifyItemChanged(position)
        itemModifyCallback.invoke()
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): WatermarkViewHolder {
        return WatermarkViewHolder(
            ItemEditBinding.inflate(
                android.view.LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return mItemEditList.size
    }

    override fun onBindViewHolder(holder: WatermarkViewHolder, position: Int) {
        val editItem = mItemEditList[position]
        val binding = holder.binding
        // The checked state mirrors isShow. The enabled state mirrors isCloseable, so a disabled
        // button takes no clicks and keeps its state.
        binding.radioButton.isChecked = editItem.isShow
        binding.radioButton.setOnClickListener(
            MultiClickListener(
                1,
                editItem,
                holder,
                canModify,
                itemModifyCallback
            )
        )
        binding.radioButton.isEnabled = editItem.isCloseable
        val context = binding.titleText.context
        // The default screen-watermark title is rebuilt from resources with an empty second
        // argument. The hint is appended only on an exact match, so a renamed title shows as
        // typed.
        val name = if (editItem.type == PropertyType.ScreenWater) {
            val default = context.getString(R.string.screen_watermark_title, context.getString(R.string.screen_watermark_default), "")
            if (editItem.text == default) {
                "$default${context.getString(R.string.screen_watermark_default_hint)}"
            } else {
                editItem.text
            }
        } else {
            editItem.text
        }
        binding.titleText.text = name
        // INVISIBLE rather than GONE, so the arrow's space stays reserved when it is hidden.
        binding.arrowImage.visibility = if (editItem.arrowShow) android.view.View.VISIBLE else android.view.View.INVISIBLE
        // This is set on every bind so a recycled holder refers to the item now shown in it.
        holder.itemView.setOnClickListener(ClickHandler(2, editItem, openEditCallback))
    }
}
