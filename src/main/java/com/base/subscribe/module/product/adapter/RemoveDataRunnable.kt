/*
 * When run, builds a CountdownEndAction from the same adapter, product, skuTag and holder, and
 * hands it with the product to adapter.removeData.
 */
package com.base.subscribe.module.product.adapter

import com.base.subscribe.bean.ProductEntity

class RemoveDataRunnable(
    val adapter: ProductAdapter,
    val product: ProductEntity,
    val skuTag: String,
    val holder: ProductAdapter.ProductTwoViewHolder,
) : Runnable {
    override fun run() {
        val countdownEndAction = CountdownEndAction(adapter, product, skuTag, holder)
        this.adapter.removeData(product, countdownEndAction)
    }
}
