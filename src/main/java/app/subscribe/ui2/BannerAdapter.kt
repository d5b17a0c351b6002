/*
 * Supplies banner entries to a pager adapter. The given list itself becomes the items, not a copy,
 * and each page inflates the sub-banner item layout into a binding holder.
 */
package app.subscribe.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.bean.BannerInfo

class BannerAdapter(
    data: ArrayList<BannerInfo>
) : BannerPagerAdapter() {

    override val items: List<BannerInfo> = data

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewBinding = LayoutSubBannerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewBindingHolder(viewBinding)
    }
}
