package app.watermark.edit

import androidx.lifecycle.Observer
import app.watermark.model.WatermarkRecord

/** Submits the item list and stores the record as the edited item of the last-used adapter. */
class ResultObserver(private val owner: WatermarkEditDialog2) :
    Observer<Pair<WatermarkRecord?, List<WatermarkRecord>>> {
    override fun onChanged(pair: Pair<WatermarkRecord?, List<WatermarkRecord>>) {
        val (c, list) = pair
        // The list is submitted first, then the record is stored as the edited item of the
        // last-used adapter.
        owner.customTemplateAdapter.submitList(list)
        owner.lastUsedAdapter.selected = c
    }
}
