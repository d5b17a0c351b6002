/*
 * Shows a fixed list of watermarks in a RecyclerView. Each row displays an image and a string
 * taken from the item's resource ids. Every bind looks up both child views by id and throws if
 * either is missing. A row click goes through ItemClickListener to itemClickListener, which
 * callers set after construction.
 */
package app.watermark

import app.watermark.Watermark as WatermarkKey
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.torravia.cammark.R

class WatermarkListAdapter(
    val items: List<WatermarkKey>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The listener is read at click time, so setting it after rows are bound still takes effect.
     */
    var itemClickListener: ((WatermarkKey) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val itemView = holder.itemView
        // Both child views are required; a missing one is reported by its resource name
        var missingId = R.id.iv_image
        val image = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_image)
        if (image != null) {
            missingId = R.id.tv_name
            val title = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_name)
            if (title != null) {
                // The cast assumes that the row layout's root is a ConstraintLayout.
                val root = itemView as ConstraintLayout
                val context = holder.itemView.context
                val item = items[position]
                image.setImageResource(item.image)
                title.text = context.getString(item.name)
                // Each bind sets a new listener, replacing the one left from the row's previous
                // item when views are recycled.
                root.setOnClickListener(
                    ItemClickListener(this, item),
                )
                return
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = ViewHolder(View.inflate(parent.context, R.layout.jdk_item_mark_list, null))

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
