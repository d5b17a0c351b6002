/*
 * Callback that writes the given price string, unchanged, into the holder's productPrice view.
 */
package com.base.subscribe.module.product.adapter

class SetPriceTextAction(val holder: ProductAdapter.ProductTwoViewHolder) : (String) -> Unit {
    override fun invoke(showPrice: String) {
        holder.viewBinding.productPrice.text = showPrice
    }
}
