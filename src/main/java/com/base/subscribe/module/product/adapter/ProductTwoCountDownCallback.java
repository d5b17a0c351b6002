/*
 * Does the same count-down job as the other product callback, but for rows held by
 * ProductTwoViewHolder. Start and tick events render the remaining milliseconds into countDownTime
 * through CountDownTimeUtils. Finish wraps the adapter, entity, timestamp and holder in a
 * RemoveDataRunnable and posts it on MainThreadHandler.mainHandler rather than running it inline.
 */
package com.base.subscribe.module.product.adapter;

import com.base.subscribe.bean.ProductEntity;
import com.base.subscribe.utils.CountDownTimeUtils;
import com.base.subscribe.utils.MyCountDownTimer;

import app.subscribe.ui2.MainThreadHandler;

public final class ProductTwoCountDownCallback extends MyCountDownTimer.DefaultTimerCallBack {
    public final ProductAdapter adapter;
    public final ProductEntity entity;
    public final String timestamp;
    public final ProductAdapter.ProductTwoViewHolder holder;

    public ProductTwoCountDownCallback(ProductAdapter adapter, ProductEntity entity, String timestamp, ProductAdapter.ProductTwoViewHolder holder) {
        this.holder = holder;
        this.adapter = adapter;
        this.entity = entity;
        this.timestamp = timestamp;
    }

    @Override
    public final void onTick(long untilFinished) {
        holder.getViewBinding().countDownTime.setText(CountDownTimeUtils.getCountDownTimeStr(untilFinished));
    }

    @Override
    public final void onStart(long untilFinished) {
        super.onStart(untilFinished);
        holder.getViewBinding().countDownTime.setText(CountDownTimeUtils.getCountDownTimeStr(untilFinished));
    }

    @Override
    public final void onFinish() {
        // Because the fields are final, the runnable receives exactly the entity, timestamp and
        // holder this callback was created with.
        RemoveDataRunnable runnable = new RemoveDataRunnable(adapter, entity, timestamp, holder);
        MainThreadHandler.mainHandler.post(runnable);
    }
}
