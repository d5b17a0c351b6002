/*
 * Holds the feature item binding so VipFeatureAdapter can reach its views.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import bindings.SubVipFeatureBinding

class VipFeatureViewHolder(
    val binding: SubVipFeatureBinding,
) : RecyclerView.ViewHolder(binding.root)
