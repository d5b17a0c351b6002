/*
 * Runs a countdown for one SKU tag, keeping the timer in the adapter's mTimerMap and reporting to
 * a ProductCountDownCallback built from the same adapter, product and view holder.
 */
package com.base.subscribe.module.product.adapter

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.ProductDownTimeManager
import com.base.subscribe.utils.MyCountDownTimer

class CountdownStarter(
    private val adapter: ProductAdapter,
    private val product: ProductEntity,
    private val viewHolder: ProductAdapter.ProductViewHolder
) : Function1<String, Unit> {

    override fun invoke(skuTag: String) {
        // Cancels any earlier timer for this tag, so a rebound row does not leave a stale timer
        // running.
        adapter.mTimerMap[skuTag]?.cancel()
        val mCountDownTimer = MyCountDownTimer(
            ProductDownTimeManager.getAllRemainderTime(
                skuTag,
                product.external?.interval ?: 0
            ), 10L
        )
        adapter.mTimerMap[skuTag] = mCountDownTimer
        mCountDownTimer.start(ProductCountDownCallback(adapter, product, skuTag, viewHolder))
    }

}
