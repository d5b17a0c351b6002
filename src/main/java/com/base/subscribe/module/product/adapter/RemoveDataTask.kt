/*
 * Removes a product through the adapter and, in the block given to removeData, repairs the
 * selection: a removed selected product loses its timer entry and, if rows remain, position 0 is
 * selected and reported; otherwise mSelectPos is found again by index.
 */
package com.base.subscribe.module.product.adapter

import com.base.subscribe.bean.ProductEntity
import app.subscribe.ui2.AppLogger

class RemoveDataTask(
    private val adapter: ProductAdapter,
    private val product: ProductEntity,
    private val skuTag: String,
    private val viewHolder: ProductAdapter.ProductViewHolder
) : Runnable {

    override fun run() {
        adapter.removeData(product) {
            if (product.sku.id == adapter.mSelectProduct?.sku?.id) {
                //判断倒计时结束的产品是否是当前选中的
                adapter.mTimerMap.remove(skuTag)
                if (adapter.products.isNotEmpty()) {
                    adapter.mSelectPos = 0
                    adapter.mSelectProduct?.let {
                        AppLogger.log("ProductAdapter", "倒计时结束后选中 ${it.sku.name}")
                        adapter.onSelectProductCallback?.invoke(it, adapter.mSelectPos, viewHolder)
                    }
                }
            } else{
                val index = adapter.products.indexOf(adapter.mSelectProduct)
                // -1 means the selected product is not in the list, and the old position is kept.
                if (index!=-1){
                    adapter.mSelectPos = index
                }
            }
        }
    }
}
