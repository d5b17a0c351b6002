/*
 * Rows come from ListAdapter's list and are diffed by ListItemDiffCallback, while the selection is
 * kept apart in selectedPosition and shown through each row's selected state. A tap moves the
 * selection by rebinding only the old and new rows and then reports the tapped item through
 * onClick; only custom rows get a long-press listener.
 */
package app.watermark.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.watermark.model.CustomWatermarkTemplate
import app.watermark.model.WatermarkRecord
import com.torravia.cammark.R

/**
 * One page of the watermark picker: a tap reports the item's type (and its record for a saved
 * one) and marks it selected; a long press on a saved record hands it on with its name view.
 */
class WatermarkAdapter(
    private val onClick: (Int, WatermarkRecord?) -> Unit,
    private val onLongClick: (WatermarkRecord, View) -> Unit
) : ListAdapter<WatermarkItem, WatermarkAdapter.Holder>(ListItemDiffCallback()) {

    /** -1 while nothing is selected. */
    var selectedPosition = -1

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_image)
        val name: TextView = view.findViewById(R.id.tv_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.jdk_item_mark_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // Set on every bind because holders are reused: a recycled holder would otherwise keep the
        // highlight of the row it showed before.
        holder.itemView.isSelected = position == selectedPosition
        when (item) {
            is WatermarkItem.GeneralItem -> {
                holder.image.visibility = View.VISIBLE
                holder.image.setImageResource(item.watermark.image)
                holder.name.setText(item.watermark.name)
                // Clears a long-press listener that a reused holder may still carry from a custom
                // row, so built-in templates never raise onLongClick.
                holder.itemView.setOnLongClickListener(null)
            }

            is WatermarkItem.CustomItem -> {
                val record = item.watermarkData
                holder.image.visibility = View.GONE
                holder.name.text = (record as? CustomWatermarkTemplate)?.name
                    ?: holder.itemView.context.getString(R.string.lb_recently)
                holder.itemView.setOnLongClickListener {
                    onLongClick(record, holder.name)
                    true
                }
            }
        }
        holder.itemView.setOnClickListener {
            // Tapping row 5 while row 2 is selected sets selectedPosition to 5 and rebinds rows 2
            // and 5, so only row 5 stays highlighted; with nothing selected yet, only the tapped
            // row is rebound.
            val old = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            if (old != -1) notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
            when (item) {
                is WatermarkItem.GeneralItem -> onClick(item.watermark.type, null)
                is WatermarkItem.CustomItem -> onClick(item.watermarkData.type, item.watermarkData)
            }
        }
    }
}
