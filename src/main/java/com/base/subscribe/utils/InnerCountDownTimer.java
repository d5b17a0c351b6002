/*
 * Adapts Android's CountDownTimer to a MyCountDownTimer owner. It reads and writes the owner's
 * mIsRunning and mCallBack fields directly and forwards each interval to the callback. At the end
 * it hands control back through owner.finishCountDown.
 */
package com.base.subscribe.utils;

import android.os.CountDownTimer;

public final class InnerCountDownTimer extends CountDownTimer {
    public final MyCountDownTimer owner;
    public InnerCountDownTimer(MyCountDownTimer owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished   The amount of time until finished.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        owner.mIsRunning = true;
        if (owner.mCallBack != null) {
            owner.mCallBack.onTick(millisUntilFinished);
        }
    }

    @Override
    public final void onFinish() {
        // 回调给自定义TimeCallBack ，完成事件
        if (owner.mCallBack != null) {
            // This extra zero tick makes the callback's last shown value the zero state before
            // finishCountDown runs.
            owner.mCallBack.onTick(0L); // 通知最后一次时间变化
        }
        owner.finishCountDown();
    }
}
