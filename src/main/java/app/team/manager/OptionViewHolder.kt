package app.team.manager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OptionItemBinding

/**
 * Holds the item view, its lazily bound OptionItemBinding and the listener it dispatches to.
 */
class OptionViewHolder(
    val selectable: Boolean,
    itemView: View,
    val optionListener: OptionListener
) : RecyclerView.ViewHolder(itemView) {
    val root: View = itemView
    /**
     * Bound on first access, so the layout must contain the OptionItemBinding views by then.
     */
    val binding: OptionItemBinding by lazy { OptionItemBinding.bind(root) }
}
