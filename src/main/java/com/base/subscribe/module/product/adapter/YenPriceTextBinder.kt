/*
 * Shows the price with a ¥ prefix in productDescribe, not productPrice.
 */
package com.base.subscribe.module.product.adapter

class YenPriceTextBinder(private val viewHolder: ProductAdapter.ProductViewHolder) : Function1<String, Unit> {

    override fun invoke(showPrice: String) {
        val yenPrice = "¥$showPrice"
        viewHolder.viewBinding.productDescribe.text = yenPrice
    }

}
