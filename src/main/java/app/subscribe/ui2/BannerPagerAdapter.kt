/*
 * Base adapter for a looping banner: subclasses supply the items and ViewBindingHolder rows, and
 * the reported count is a multiple of the real data.
 */
package app.subscribe.ui2

import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.bean.BannerInfo
import kotlin.math.max

abstract class BannerPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 轮播数据列表
    abstract val items: List<BannerInfo>

    private val actualCount: Int
        get() = items.size

    var spanCount = 2

    fun isSingleItem() = (actualCount == 1)

    override fun getItemCount(): Int {
        val actualCount = actualCount
        val finalSpanCount = when {
            isSingleItem() -> max(spanCount, 3)
            else -> max(spanCount, 2)
        }
        val total = actualCount * finalSpanCount
        // A single item gives exactly 1 and an empty list gives 0; otherwise the result is at
        // least 3. For example, 2 items with spanCount 2 give 2 × 2 = 4.
        return if (isSingleItem()) 1 else if (total <= 0) 0 else max(total, 3)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val actualCount = actualCount
        // Wraps the virtual position onto the real list; for example, position 5 with 2 items
        // binds item 1.
        val actualPosition = position % actualCount
        val viewHolder = holder as ViewBindingHolder
        val item = items[actualPosition]
        viewHolder.bind(item)
    }
}
