/*
 * Callback that puts the given price, prefixed with the yuan sign, into the holder's
 * productDescribe view; for example, "29.9" is shown as "¥29.9".
 */
package com.base.subscribe.module.product.adapter

class YuanPriceTextAction(val holder: ProductAdapter.ProductTwoViewHolder) : (String) -> Unit {
    override fun invoke(showPrice: String) {
        holder.viewBinding.productDescribe.text = "¥$showPrice"
    }
}
