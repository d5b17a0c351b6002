package app.watermark.edit

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

internal class ListItemDiffCallback : DiffUtil.ItemCallback<WatermarkItem>() {
    /**
     * Identity is the type for general items, type and update time for custom items; items of
     * different kinds are never the same.
     */
    override fun areItemsTheSame(oldItem: WatermarkItem, newItem: WatermarkItem): Boolean =
        when {
            oldItem is WatermarkItem.GeneralItem && newItem is WatermarkItem.GeneralItem -> {
                oldItem.watermark.type == newItem.watermark.type
            }

            oldItem is WatermarkItem.CustomItem && newItem is WatermarkItem.CustomItem -> {
                oldItem.watermarkData.type == newItem.watermarkData.type
                        && oldItem.watermarkData.updateTime == newItem.watermarkData.updateTime
            }

            else -> false
        }

    /**
     * Relies on equals of WatermarkItem; the lint check on that comparison is silenced here.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: WatermarkItem, newItem: WatermarkItem): Boolean {
        return oldItem == newItem
    }
}
