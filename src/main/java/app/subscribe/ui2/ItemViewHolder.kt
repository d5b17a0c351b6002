/*
 * RecyclerView holder keeping its FeatureAdapter and the binding whose root it shows.
 */
package app.subscribe.ui2

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(
    val adapter: FeatureAdapter,
    val itemViewBind: FeatureItemBinding
) : RecyclerView.ViewHolder(itemViewBind.root) {

}
