/*
 * Connects a MyCountDownTimer to one product row. On start and on each tick it writes the
 * remaining time into the row's countDownTime view, in the hours:minutes:seconds:hundredths form
 * built by CountDownTimeUtils. On finish it hands the adapter, entity, timestamp and holder to a
 * RemoveDataTask and posts that task on MainThreadHandler.mainHandler.
 */
package com.base.subscribe.module.product.adapter;

import com.base.subscribe.bean.ProductEntity;
import com.base.subscribe.utils.CountDownTimeUtils;
import com.base.subscribe.utils.MyCountDownTimer;

import app.subscribe.ui2.MainThreadHandler;

public final class ProductCountDownCallback extends MyCountDownTimer.DefaultTimerCallBack {
    public final ProductAdapter adapter;
    public final ProductEntity entity;
    public final String timestamp;
    public final ProductAdapter.ProductViewHolder holder;

    public ProductCountDownCallback(ProductAdapter adapter, ProductEntity entity, String timestamp, ProductAdapter.ProductViewHolder holder) {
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
        // The parent's onStart runs before the first text is written, so anything it sets up is
        // already in place when the row first shows a value.
        super.onStart(untilFinished);
        holder.getViewBinding().countDownTime.setText(CountDownTimeUtils.getCountDownTimeStr(untilFinished));
    }

    @Override
    public final void onFinish() {
        // The task gets the values captured when this callback was built, since all four fields
        // are final.
        RemoveDataTask runnable = new RemoveDataTask(adapter, entity, timestamp, holder);
        MainThreadHandler.mainHandler.post(runnable);
    }
}
