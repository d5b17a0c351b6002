package app.subscribe.ui2

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView holder whose root view is the binding's root.
 */
class ViewBindingHolder(val viewBinding: LayoutSubBannerItemBinding) : RecyclerView.ViewHolder(viewBinding.getRoot())
