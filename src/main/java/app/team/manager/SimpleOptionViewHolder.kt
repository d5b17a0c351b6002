package app.team.manager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleOptionItemBinding

/**
 * Holds the item view, its lazily bound SimpleOptionItemBinding and the listener it dispatches to.
 */
class SimpleOptionViewHolder(
    val selectable: Boolean,
    itemView: View,
    val optionListener: OptionListener
) : RecyclerView.ViewHolder(itemView) {
    val root: View = itemView
    /**
     * Lazy binding requires the item layout to match SimpleOptionItemBinding at first access; a
     * mismatch fails then, not at construction.
     */
    val binding: SimpleOptionItemBinding by lazy { SimpleOptionItemBinding.bind(root) }
    companion object {
        const val INITIAL: Int = 0
    }
}
