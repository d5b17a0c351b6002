/*
 * Starts the countdown for one product tag. Any timer stored under skuTag is cancelled, and a new
 * MyCountDownTimer is built from ProductDownTimeManager's remaining time. The new timer is stored
 * in mTimerMap and started with a ProductTwoCountDownCallback.
 */
package com.base.subscribe.module.product.adapter

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.ProductDownTimeManager
import com.base.subscribe.utils.MyCountDownTimer

class StartCountdownAction(
    val adapter: ProductAdapter,
    val entity: ProductEntity,
    val holder: ProductAdapter.ProductTwoViewHolder,
) : (String) -> Unit {
    override fun invoke(skuTag: String) {
        // 判断当前商品中是否存在，存在需要先取消监听
        this.adapter.mTimerMap[skuTag]?.cancel()
        // 每次都会新建
        val remainingTime = ProductDownTimeManager.getAllRemainderTime(skuTag, entity.external?.interval ?: 0)

        val myCountDownTimer = MyCountDownTimer(remainingTime, 10L)
        // Storing the timer under skuTag lets the next call for the same tag cancel it, and lets
        // CountdownEndAction remove it.
        adapter.mTimerMap[skuTag] = myCountDownTimer
        val twoCountDownCallback = ProductTwoCountDownCallback(adapter, entity, skuTag, holder)
        myCountDownTimer.start(twoCountDownCallback)
    }

}
