/*
 * Shows watermark templates as checkable items, each with a preview bitmap rendered from the
 * template, and supports a multi-select mode. Item clicks, long clicks, badge taps and checkbox
 * taps go to listener objects that are handed this adapter along with the position or template.
 * Selection is tracked by adapter position in selectedPositions. Changing selectionMode affects
 * only items bound afterwards, since onBindViewHolder reads it to choose between showing the badge
 * or the checkbox.
 */
package app.watermark

import com.torravia.cammark.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.callbacks.TextEditClickListener
import app.ui.binding.CheckableItemBinding
import app.watermark.model.CustomWatermarkTemplate

class TemplateAdapter(val templates: List<CustomWatermarkTemplate>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: ((CustomWatermarkTemplate) -> Unit)? = null
    var onItemLongClick: ((CustomWatermarkTemplate) -> Unit)? = null
    var onCheckClick: ((Int, CustomWatermarkTemplate) -> Unit)? = null
    var onSelectionChanged: (() -> Unit)? = null

    var selectionMode = false
    /**
     * Holds positions rather than templates, so entries stay meaningful only while the templates
     * list keeps its order.
     */
    val selectedPositions = mutableSetOf<Int>()

    /**
     * Adds the position if absent and removes it if present, then fires onSelectionChanged. It
     * does not refresh any item view itself.
     */
    fun toggleSelection(position: Int) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }
        onSelectionChanged?.invoke()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.checkable_item, parent, false)
        val binding = CheckableItemBinding.bind(itemView)
        return TemplateViewHolder(binding)
    }

    override fun getItemCount(): Int = templates.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as TemplateViewHolder
        val binding = vh.binding
        val context = holder.itemView.context
        val template = templates[position]
        // If preview rendering fails, the exception is swallowed and the image view keeps whatever
        // bitmap the recycled view last showed.
        try {
            val wmView = app.watermark.createWatermarkView(context, template.toWatermarkInfo())
            // Types 0, 2, 5 and 11 render with isWhiteTheme true; type 3, for example, gives
            // false.
            val isWhiteTheme = template.type == 2 || template.type == 0 ||
                               template.type == 5 || template.type == 11
            val bitmap = app.watermark.renderToBitmap(wmView, isWhiteTheme)
            binding.iconImage.setImageBitmap(bitmap)
        } catch (_: Exception) { }
        binding.container.setBackgroundResource(getIconResId(template.type))
        binding.labelText.text = template.name

        if (selectionMode) {
            binding.checkBox.visibility = View.VISIBLE
            binding.badgeIcon.visibility = View.GONE
            binding.checkBox.isChecked = selectedPositions.contains(position)
        } else {
            binding.checkBox.visibility = View.GONE
            binding.badgeIcon.visibility = View.VISIBLE
            // Cleared so that a recycled view does not carry a stale checked state into normal
            // mode.
            binding.checkBox.isChecked = false
        }
        // Listeners are rebuilt on every bind because each one captures this item's position and
        // template.
        binding.root.setOnClickListener(ItemClickListener2(this, position, binding, template))
        binding.root.setOnLongClickListener(ItemLongClickListener(this, template))
        binding.badgeIcon.setOnClickListener(ItemActionClickListener(this, position, template))
        binding.checkBox.setOnClickListener(TextEditClickListener(position, 1, this))
    }

    class TemplateViewHolder(val binding: CheckableItemBinding) : RecyclerView.ViewHolder(binding.root)
}
