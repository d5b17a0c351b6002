/*
 * Banner row holder that keeps the item binding and sets the banner image from each item's image
 * resource.
 */
package app.subscribe.ui2

import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.bean.BannerInfo

class ViewBindingHolder(val viewBinding: LayoutSubBannerItemBinding) : RecyclerView.ViewHolder(viewBinding.getRoot()) {
    /** Shows the banner's image. */
    fun bind(item: BannerInfo) {
        viewBinding.subBannerIv.setImageResource(item.imgRes)
    }
}
