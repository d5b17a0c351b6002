/*
 * Lists watermark records through ListAdapter, which diffs each submitted list using
 * ResultDiffCallback. Only CustomWatermarkTemplate rows get their name written into primaryText.
 * Each holder gets one click listener, built from the holder and this adapter.
 */
package app.watermark.edit

import app.team.manager.ActionClickListener
import app.ui.binding.SingleTextBinding
import app.watermark.model.CustomWatermarkTemplate
import app.watermark.model.LastUsedWatermarkData
import app.watermark.model.WatermarkRecord

class ResultListAdapter(
    val onClick: (WatermarkRecord) -> Unit
) : androidx.recyclerview.widget.ListAdapter<WatermarkRecord, ResultListAdapter.ResultViewHolder>(ResultListAdapter.ResultDiffCallback()) {

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): ResultViewHolder {
        val inflated = SingleTextBinding.inflate(
            android.view.LayoutInflater.from(parent.context),
            parent, false
        )
        return ResultViewHolder(inflated)
    }

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        val record = getItem(position)
        val binding = holder.binding
        if (record is CustomWatermarkTemplate) {
            binding.primaryText.text = record.name
        }
    }

    inner class ResultViewHolder(val binding: SingleTextBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        init {
            // Attached once per holder rather than on each bind. It is given the holder, not a
            // record.
            binding.root.setOnClickListener(ActionClickListener(1, this, this@ResultListAdapter))
        }
    }

    class ResultDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<WatermarkRecord>() {
        override fun areItemsTheSame(oldItem: WatermarkRecord, newItem: WatermarkRecord): Boolean {
            // Last-used records match by type and templates match by id, and a last-used record
            // never matches a template. For example, a template with id 3 in both lists is treated
            // as the same row, so DiffUtil updates or moves it instead of removing and re-adding
            // it.
            return if (oldItem is LastUsedWatermarkData && newItem is LastUsedWatermarkData) {
                oldItem.type == newItem.type
            } else {
                oldItem is CustomWatermarkTemplate && newItem is CustomWatermarkTemplate && oldItem.id == newItem.id
            }
        }

        override fun areContentsTheSame(oldItem: WatermarkRecord, newItem: WatermarkRecord): Boolean {
            // Only a template's name is compared, since that is all a row shows. Every other pair
            // counts as unchanged and is not rebound.
            return if (oldItem is CustomWatermarkTemplate && newItem is CustomWatermarkTemplate) {
                oldItem.name == newItem.name
            } else {
                true
            }
        }
    }
}
