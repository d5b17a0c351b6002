/*
 * Bundles a row's view type, edit flag, inflated view and listener so the adapter can build the
 * matching concrete holder.
 */
package app.team.manager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.team.manager.TeamOptionAdapter.OptionViewType

class OptionViewHolder2(
    val viewType: OptionViewType,
    val enabled: Boolean,
    itemView: View,
    optionListener: OptionListener
) : RecyclerView.ViewHolder(itemView) {
    val rootView: View = itemView
    val listener: OptionListener = optionListener
}
