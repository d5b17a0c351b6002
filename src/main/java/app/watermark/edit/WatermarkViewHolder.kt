package app.watermark.edit

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemEditBinding

/** Row of the watermark edit list. */
class WatermarkViewHolder(val binding: ItemEditBinding) : RecyclerView.ViewHolder(binding.root)
