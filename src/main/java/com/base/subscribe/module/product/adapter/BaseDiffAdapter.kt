/*
 * Lets RecyclerView adapters re-run binding on holders that are already bound instead of posting
 * item changes. onBindViewHolder records each holder in viewHolderPool and onViewRecycled removes
 * it. Both notifyDataDiffChanged overloads walk that set and pass the matching holders to the
 * subclass's onNotifyDiffViewHolder.
 */
package com.base.subscribe.module.product.adapter

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

/**
 * 带有 [notifyDataDiffChanged] 则不会刷新Item，而是会重新绑定
 */
abstract class BaseDiffAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * 用于保存 holder
     */
    val viewHolderPool = HashSet<VH>()

    /**
     * 当数据发生变化时，调用 [notifyDataSetChanged] 或者此方法，均可进行数据绑定。
     * 差别在于[notifyDataDiffChanged]不调用[android.view.View.requestLayout]
     * 至于[payload]则是携带的信息参数，可以为null
     * @param payload 携带的信息，可以为null
     */
    fun notifyDataDiffChanged(payload: Bundle? = null) {
        for (holder in viewHolderPool.iterator()) {
            // -1 is RecyclerView.NO_POSITION, meaning the holder is no longer tied to an adapter
            // item, so it is skipped.
            if (holder.bindingAdapterPosition == -1) {
                continue
            }
            onNotifyDiffViewHolder(holder, holder.bindingAdapterPosition, payload)
        }
    }

    /**
     * Rebinds only the pooled holder whose current position equals index; when none matches,
     * nothing is called.
     */
    fun notifyDataDiffChanged(index: Int, payload: Bundle? = null) {
        for (holder in this.viewHolderPool) {
            if (holder.bindingAdapterPosition == index) {
                onNotifyDiffViewHolder(holder, holder.bindingAdapterPosition, payload)
            }
        }
    }

    /**
     * 差异绑定需要改变的 holder
     */
    abstract fun onNotifyDiffViewHolder(holder: VH, position: Int, payload: Bundle?)


    /**
     * A holder enters the pool only here, so subclasses that override this must call super or diff
     * notifications will never reach their holders.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        viewHolderPool.add(holder)
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        // 回收则将 holder 对象从[viewHolderPool]中移除
        viewHolderPool.remove(holder)
    }

}
