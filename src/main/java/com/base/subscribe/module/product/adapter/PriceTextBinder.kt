package com.base.subscribe.module.product.adapter

/**
 * Writes the price string into productPrice exactly as given, with no currency prefix added.
 */
class PriceTextBinder(private val viewHolder: ProductAdapter.ProductViewHolder) : Function1<String, Unit> {

    override fun invoke(showPrice: String) {
        viewHolder.viewBinding.productPrice.text = showPrice
    }

}
