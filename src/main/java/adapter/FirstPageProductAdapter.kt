/*
 * Inflates product items for a horizontal product list and restyles each item's price text.
 * onCreateViewHolder sets the item's layout from how many products the base adapter holds when the
 * item is created. With more than three products it uses a fixed width, with exactly one it shifts
 * the item right, and with two or three it leaves the inflated layout as it is.
 * ProductViewHolder.onProductBound splits the price text into the currency symbol, the amount and
 * a unit that starts at "/", and gives each part its own dp text size.
 */
package adapter

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.bean.ProductEntity
import com.common.pay.R
import app.picker.DisplayUtils as DpConverter

class FirstPageProductAdapter : SubBaseProductAdapter("page1") {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.pzsjdk_layout_sub_product_item, parent, false
        )
        // The product count is read only when a holder is created, so a recycled holder keeps the
        // width or shift it was given at that time.
        if (products.size > 3) {
            view.layoutParams.width =
                parent.context.resources.getDimensionPixelSize(R.dimen.pay_dp_104)
        } else if (products.size == 1) {
            // 只有一个商品时，将条目向右平移
            val parentWidth = Resources.getSystem().displayMetrics.widthPixels / 2
            val itemWidth =
                (parentWidth - DpConverter.dpToPx(parent.context, 16f) - DpConverter.dpToPx(
                    parent.context,
                    8f
                )) / 2
            val layoutMargin = DpConverter.dpToPx(parent.context, 4f)
            view.translationX = (layoutMargin + itemWidth).toFloat()
        }

        return ProductViewHolder(view)
    }

    class ProductViewHolder(
        view: View,
    ) : BaseViewHolder(view) {

        override fun onProductBound(
            product: ProductEntity,
        ) {
            val originText = tvProductPrice?.text.toString()
            val searchText = itemView.context.getString(R.string.pzsjdk_pay_str_sub_money_symbol)
            // The text must begin with the currency symbol; if the symbol is missing (-1) or
            // appears later, the method returns and the price keeps its plain text.
            val start: Int = originText.indexOf(searchText, 0)
            // The first "/" marks where the unit starts, and the slash itself gets the unit size.
            val end = originText.indexOf("/", 0)
            if (start != 0) return
            // 货币符号、价格和单位使用不同字号
            val spannableString = SpannableString(originText)
            // The true flag makes these sizes dip, so they scale with screen density.
            val symbol = AbsoluteSizeSpan(16, true)
            val price = AbsoluteSizeSpan(30, true)
            val unit = AbsoluteSizeSpan(12, true)

            if (end > -1) {
                // Because start is 0 here, the symbol span ends at the symbol's length; for a
                // one-character symbol and "X30/mo", the spans are 0–1, 1–3 and 3–6.
                spannableString.setSpan(
                    symbol,
                    start,
                    searchText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    price,
                    searchText.length,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    unit,
                    end,
                    originText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // Without a slash there is no unit, so the amount runs to the end of the text.
                spannableString.setSpan(
                    symbol,
                    start,
                    searchText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    price,
                    searchText.length,
                    originText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            tvProductPrice?.text = spannableString
        }
    }
}
