/*
 * Fills banner pages with goods rows, using the resource ids in each UerGoodBean for header, name
 * and message, and a fixed star image loaded with Glide.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.SubPageGoodBinding
import com.bumptech.glide.Glide
import com.common.pay.R
import com.common.pay.bean.UerGoodBean
import com.lib.banner.BannerAdapter

/**
 * 商品列表适配器
 */
class GoodListAdapter(
    private val goods: List<UerGoodBean>,
) : BannerAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: SubPageGoodBinding =
            SubPageGoodBinding.inflate(inflater, parent, false)
        return GoodViewHolder(binding)
    }

    override fun getRealItemCount(): Int = goods.size

    /**
     * The position indexes goods directly, so it must lie between 0 and goods.size - 1.
     */
    override fun bindRealItem(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GoodViewHolder
        val bean = goods[position]

        val binding = viewHolder.binding
        val ct = binding.root.context

        binding.ivHeader.setBackgroundResource(bean.header)
        binding.tvName.text = ct.getString(bean.name)
        binding.tvMsg.text = ct.getString(bean.msg)

        Glide.with(ct)
            .load(R.drawable.pzsjdk_ic_sub_page_star)
            .into(binding.ivStar)

        // Only the row at position 1 shows the cleaning tag, whatever the goods contain.
        binding.tvTagCleaning.visibility = if (position == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 最后一项不显示横线
        binding.divider.visibility = if (position == getRealItemCount() - 1) {
            // INVISIBLE rather than GONE keeps the divider's space, so the last row stays the same
            // height as the others.
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

    }

    inner class GoodViewHolder(
        val binding: SubPageGoodBinding,
    ) : RecyclerView.ViewHolder(binding.root)

}
