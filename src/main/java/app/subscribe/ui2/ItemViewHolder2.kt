/*
 * Row holder for the feature list that keeps the owning adapter and the item binding, whose root
 * view becomes the row's item view.
 */
package app.subscribe.ui2

import androidx.recyclerview.widget.RecyclerView
import app.subscribe.ui2.VipExpireFeatureItemBinding as ProductItemBinding2

class ItemViewHolder2(owner: FeatureListAdapter, itemViewBind: ProductItemBinding2): RecyclerView.ViewHolder(itemViewBind.getRoot()) {
    val owner: FeatureListAdapter = owner
    val itemViewBind: ProductItemBinding2 = itemViewBind
}
