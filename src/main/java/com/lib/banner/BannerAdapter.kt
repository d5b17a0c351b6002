/*
 * Repeats the real banner items computeLoopCount times in a row, so the pager can keep scrolling
 * in both directions, and maps each looped position back to a real item with a modulo.
 */
package com.lib.banner

import androidx.recyclerview.widget.RecyclerView

/**
 * 轮播适配器基类
 */
abstract class BannerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /**
     * Requested number of copies of the real list; LoopPageChangeCallback raises it when the pager
     * nears either end.
     */
    var repeatCount: Int = 2

    abstract fun getRealItemCount(): Int
    abstract fun bindRealItem(holder: VH, position: Int)

    /**
     * With one real item: repeatCount if it is above 2, otherwise 3. With several items:
     * repeatCount if it is at least 2, otherwise 2.
     */
    fun computeLoopCount(): Int {
        var count = 2
        if (isSingleItem()) if (repeatCount > 2) count = repeatCount else count = 3
        else if (repeatCount >= 2) count = repeatCount
        return count
    }

    fun isSingleItem(): Boolean = getRealItemCount() == 1

    /**
     * Example: 3 real items with repeatCount 2 give 6 items. A single real item always gives 1,
     * and no real items give 0.
     */
    override fun getItemCount(): Int {
        val realCount = getRealItemCount()
        var count = realCount * computeLoopCount()
        if (isSingleItem()) return 1
        if (count <= 0) count = 0 else if (count < 3) count = 3
        return count
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Example: with 3 real items, positions 0..5 bind real items 0, 1, 2, 0, 1, 2.
        val realPos = position % getRealItemCount()
        bindRealItem(holder, realPos)
    }
}
