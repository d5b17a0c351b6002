/*
 * Shows a plain RecyclerView list of VIP features, each with a text from a string resource and an
 * icon loaded with Glide.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.SubVipFeatureBinding
import com.bumptech.glide.Glide
import com.common.pay.bean.VipFeatureBean

class VipFeatureAdapter(
    val list: List<VipFeatureBean>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val li = LayoutInflater.from(parent.context)
        val binding = SubVipFeatureBinding.inflate(li, parent, false)
        return VipFeatureViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates VipFeatureViewHolder.
        val viewHolder = holder as VipFeatureViewHolder
        val bean = list[position]

        val binding = viewHolder.binding

        binding.text.text = binding.root.context.getString(bean.info)

        Glide.with(holder.itemView.context)
            .load(bean.icon)
            .into(binding.icon)
    }

}
