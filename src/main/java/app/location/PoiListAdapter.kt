/*
 * RecyclerView adapter that shows each POI's name in an item_poi row and reports taps through
 * onItemClick, using one PoiClickListener per row. Callers fill items and call
 * notifyDataSetChanged themselves. Each bind looks up the row's views and throws when the layout
 * lacks one.
 */
package app.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tencent.map.geolocation.TencentPoi
import com.tools.pay.R

class PoiListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<TencentPoi>()

    /**
     * Read at click time, so it can be set or replaced after rows are bound.
     */
    var onItemClick: ((TencentPoi) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_poi, parent, false)
        return PoiViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        // missingId follows the lookup in progress, so the exception names the first absent view:
        // divider, then iv_icon, then tv_address.
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(itemView, R.id.divider)
        if (divider != null) {
            missingId = R.id.iv_icon
            if (ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.iv_icon) != null) {
                missingId = R.id.tv_address
                val name = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_address)
                if (name != null) {
                    val root = itemView as ConstraintLayout
                    // Only the last row hides its divider. With three items, rows 0 and 1 show it
                    // and row 2 does not.
                    divider.isVisible = position != itemCount - 1
                    val item = items[position]
                    name.text = item.name
                    root.setOnClickListener(
                        PoiClickListener(this@PoiListAdapter, item)
                    )
                    return
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Plain holder, so child views are looked up again on every bind.
     */
    class PoiViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
