/*
 * Passed by RemoveDataRunnable to ProductAdapter.removeData. If the ended product is the selected
 * one, its timer is dropped from mTimerMap, the selection moves to position 0 and
 * onSelectProductCallback is told. Otherwise mSelectPos is re-synced to the selected product's
 * current index.
 */
package com.base.subscribe.module.product.adapter

import com.base.subscribe.bean.ProductEntity

import app.subscribe.ui2.AppLogger

class CountdownEndAction(
    val adapter: ProductAdapter,
    val entity: ProductEntity,
    val skuTag: String,
    val holder: ProductAdapter.ProductTwoViewHolder,
) : () -> Unit {
    override fun invoke() {
        if (entity.sku.id == adapter.mSelectProduct?.sku?.id) {
            adapter.mTimerMap.remove(skuTag)
            if (adapter.products.isNotEmpty()) {
                adapter.mSelectPos = 0
                adapter.mSelectProduct?.also {
                    AppLogger.log("ProductAdapter", "倒计时结束后选中 ${it.sku.name}")
                    adapter.onSelectProductCallback?.invoke(it, adapter.mSelectPos, holder)
                }
            }
        } else {
            // indexOf compares with equals; if the selected product is no longer in products,
            // mSelectPos keeps its old value.
            val indexOf = adapter.products.indexOf(adapter.mSelectProduct)
            if (indexOf != -1) {
                adapter.mSelectPos = indexOf
            }
        }
    }
}
