/*
 * Shows WatermarkRecord items as rows, each with a rendered preview, a label and a background
 * chosen by the record's type. Every bind builds a fresh watermark view and renders it to a
 * bitmap, so the preview follows the record's current info. Row clicks go to onItemClickListener.
 */
package app.watermark

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintIconTextBinding
import app.watermark.model.CustomWatermarkTemplate
import app.watermark.model.WatermarkRecord

class WatermarkListAdapter2(private val items: ArrayList<WatermarkRecord>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClickListener: ((WatermarkRecord) -> Unit)? = null

    class ItemViewHolder(val binding: ConstraintIconTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ConstraintIconTextBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        val binding = (holder as ItemViewHolder).binding
        val item = items[position]

        holder.itemView.run {
            try {
                // An unknown type makes createWatermarkView throw IllegalArgumentException, which
                // the catch below absorbs.
                val view = createWatermarkView(context, item.toWatermarkInfo())
                // Types 0, 2, 5 and 11 get the stroked background that renderToBitmap draws when
                // its flag is true.
                val applyBorder = item.type == 2 || item.type == 0 || item.type == 5 || item.type == 11
                val bitmap = renderToBitmap(view,applyBorder)
                binding.icon.setImageBitmap(bitmap)
            } catch (e: Exception) {
                // The preview is left empty when rendering fails.
            }


            // Custom templates show their own saved name; other records show the display name of
            // their type.
            binding.label.text = when (item) {
                is CustomWatermarkTemplate -> item.name
                else -> context.getString(getWatermarkNameResId(item.type))
            }

            val drawableRes = getIconResId(item.type)
            binding.container.setBackgroundResource(drawableRes)

            binding.root.setOnClickListener {
                // The listener is read at click time, so setting it after binding still takes
                // effect.
                onItemClickListener?.invoke(item)
            }
        }
    }

}
