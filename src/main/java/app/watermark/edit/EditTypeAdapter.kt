/*
 * The adapter always shows exactly one row, labelled with the "more" string resource. Its view
 * holder uses the text view itself as the item root.
 */
package app.watermark.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torravia.cammark.R
import app.listeners.MultiActionClickListener
import app.ui.binding.SingleTextBinding
import app.watermark.model.WatermarkRecord

internal class EditTypeAdapter(val onClick: (WatermarkRecord) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selected: WatermarkRecord? = null

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EditViewHolder).binding.primaryText.setText(R.string.more)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        EditViewHolder(SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent))

    /**
     * The click listener is set once when the holder is created, so rebinding only sets the label
     * again.
     */
    inner class EditViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.primaryText) {

        init {
            binding.primaryText.setOnClickListener(MultiActionClickListener(6, this@EditTypeAdapter))
        }
    }
}
