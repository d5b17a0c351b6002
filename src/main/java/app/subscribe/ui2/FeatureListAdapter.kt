/*
 * Shows a list of FeatureInfo items, each with an icon loaded by Glide and a message in one shared
 * text colour. onCreateViewHolder inflates the item layout and resolves its child views into a
 * VipExpireFeatureItemBinding held by an ItemViewHolder. onBindViewHolder then fills that binding
 * for each position. Items are placed left, centre and right in turn, so every three rows form a
 * zigzag.
 */
package app.subscribe.ui2

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.base.subscribe.R
import com.base.subscribe.bean.FeatureInfo
import com.bumptech.glide.Glide

class FeatureListAdapter(
    private val features: ArrayList<FeatureInfo>,
    val textColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = features.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_vip_expire_feature_item, parent, false)
        // id tracks the view being looked up, so the exception below names the first missing one.
        // The lookups run content_box, image, then text.
        var id = R.id.content_box
        val contentBox = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (contentBox != null) {
            id = R.id.image
            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (image != null) {
                id = R.id.text
                val text = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (text != null) {
                    return ItemViewHolder(
                        this,
                        VipExpireFeatureItemBinding(view as FrameLayout, contentBox, image, text)
                    )
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This cast holds because onCreateViewHolder only ever returns an ItemViewHolder.
        with(holder as ItemViewHolder) {
            val feature = features[position]

            with(binding) {
                val params = binding.contentBox.layoutParams as FrameLayout.LayoutParams
                // Gravity cycles with position: positions 0, 1, 2 and 3 get left, centre, right
                // and left.
                when (position % 3) {
                    0 -> {
                        params.gravity = Gravity.LEFT
                    }
                    1 -> {
                        params.gravity = Gravity.CENTER
                    }
                    2 -> {
                        params.gravity = Gravity.RIGHT
                    }
                }
                // Assigning the params back asks for a new layout, so the changed gravity takes
                // effect.
                binding.contentBox.layoutParams = params

                Glide.with(holder.itemView.context)
                    .load(feature.icon)
                    .into(binding.image)

                // The colour is read through the holder's owner, which is this adapter.
                binding.text.setTextColor(holder.owner.textColor)
                binding.text.text = feature.msg
            }
        }
    }

    /**
     * Keeps a reference to its adapter so bind code can read settings shared by all rows, such as
     * textColor.
     */
    class ItemViewHolder(
        val owner: FeatureListAdapter,
        val binding: VipExpireFeatureItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
