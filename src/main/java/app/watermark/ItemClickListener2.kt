/*
 * Row click listener whose action depends on the adapter's selectionMode: it either toggles the
 * row's selection or passes the template to onItemClick.
 */
package app.watermark

import android.view.View
import app.ui.binding.CheckableItemBinding
import app.watermark.model.CustomWatermarkTemplate

class ItemClickListener2(
    private val adapter: TemplateAdapter,
    private val position: Int,
    private val binding: CheckableItemBinding,
    private val item: CustomWatermarkTemplate
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.selectionMode) {
            // 在多选模式下处理选择逻辑
            adapter.toggleSelection(position)
            // Reads the set after toggling, so the box mirrors the adapter's state.
            binding.checkBox.isChecked = adapter.selectedPositions.contains(position)
        } else {
            adapter.onItemClick?.invoke(item)
        }
    }
}
