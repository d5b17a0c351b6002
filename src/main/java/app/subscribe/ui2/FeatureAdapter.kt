/*
 * A RecyclerView adapter showing features, each as an icon loaded by Glide and a text line styled
 * with the constructor's color and size. Item width depends on the total count, not on position,
 * and is set again on every bind.
 */
package app.subscribe.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.R
import com.base.subscribe.bean.FeatureInfo
import com.bumptech.glide.Glide

class FeatureAdapter(
    features: ArrayList<FeatureInfo>,
    val textColor: Int,
    val textSize: Int,
    val textSizeUnit: Int,
) : RecyclerView.Adapter<ItemViewHolder>() {

    val features: List<FeatureInfo> = features

    override fun getItemCount(): Int = features.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = features[position]
        with(holder) {
            // With 5 or more features every item gets the fixed sub_dp_70 width; with 4 or fewer,
            // each gets -1, which is MATCH_PARENT.
            if (itemCount >= 5) {
                itemViewBind.container.layoutParams.width =
                    itemView.context.resources.getDimension(R.dimen.sub_dp_70).toInt()
                itemViewBind.container.requestLayout()
            } else {
                itemViewBind.container.layoutParams.width = -1
                itemViewBind.container.requestLayout()
            }
            Glide.with(itemView.context).load(item.icon).into(itemViewBind.image)
            itemViewBind.apply {
                text.apply {
                    setTextColor(textColor)
                    // A textSize of -1 keeps the size from the layout.
                    if (this@FeatureAdapter.textSize != -1) {
                        // The size is divided by screen density and rounded half up, e.g. 44 at
                        // density 3.0 gives 14.67 + 0.5 = 15.17, so 15. The result is applied in
                        // textSizeUnit.
                        val actualTextSize = (this@FeatureAdapter.textSize / CommonUtils.application!!.resources.displayMetrics.density + 0.5f).toInt()
                        setTextSize(this@FeatureAdapter.textSizeUnit, actualTextSize.toFloat())
                    }
                    text = item.msg
                }
            }
        }
    }

    /**
     * Each holder gets this adapter and the binding of a newly inflated layout_feature_item, not
     * yet attached to parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            this,
            FeatureItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_feature_item, parent, false)
            )
        )
}
