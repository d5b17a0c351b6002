/*
 * Holds an OpenRecordItemBinding and uses its root view as the RecyclerView item view.
 */
package app.subscribe.ui2

import androidx.recyclerview.widget.RecyclerView

internal class BindingViewHolder(val binding: OpenRecordItemBinding) :
    RecyclerView.ViewHolder(binding.root)
