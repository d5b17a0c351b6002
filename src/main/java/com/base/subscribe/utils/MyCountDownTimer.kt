/*
 * Wraps an Android CountDownTimer that counts mTimes milliseconds and reports the whole intervals
 * left to one callback. start replaces any running timer and callback, calls onStart, then
 * schedules ticks. finishCountDown reports onFinish and clears the flags, while cancel stops the
 * timer without calling onFinish.
 */
package com.base.subscribe.utils

import android.os.CountDownTimer

import androidx.annotation.Keep

@Keep
class MyCountDownTimer(private val mTimes: Long, private val mIntervalTime: Long = 1000) {
    private var mTimer: CountDownTimer? = null
    private var mIsStart = false
    private var mAllTimes = 0L
    @JvmField
    var mIsRunning = false
    @JvmField
    var mCallBack: OnTimerCallBack? = null

    @Keep
    interface OnTimerCallBack {
        fun onStart(startTimes: Long)
        fun onTick(times: Long)
        fun onFinish()
    }

    /**
     * Gives onStart an empty body, so a subclass only has to implement onTick and onFinish.
     */
    @Keep
    abstract class DefaultTimerCallBack : OnTimerCallBack {
        override fun onStart(startTimes: Long) {

        }
    }

    private fun reset() {
        mAllTimes = 0L
    }

    fun cancel() {
        mTimer?.cancel()
        mIsStart = false
        mTimer = null
    }

    fun finishCountDown() {
        mCallBack?.onFinish()
        mIsStart = false
        mIsRunning = false
    }

    fun isRunning(): Boolean {
        return mIsRunning
    }

    fun start(callBack: OnTimerCallBack?) {
        mTimer?.cancel()
        reset()
        mAllTimes = mTimes
        mCallBack = callBack
        mIsStart = true


        // A zero or negative duration finishes at once: onFinish fires but onStart never does.
        if (mAllTimes <= 0) {
            finishCountDown()
            return
        }
        mCallBack?.onStart(mAllTimes)
        // The half-interval padding keeps tick counts from falling short. With 3000 ms and a 1000
        // ms interval the timer runs 3500 ms, so ticks near 3500, 2500 and 1500 ms give 3, 2 and 1
        // rather than 2, 1 and 0 when a tick lands just under a whole second.
        mTimer = object : CountDownTimer(mAllTimes + mIntervalTime / 2, mIntervalTime) {
            override fun onTick(millisUntilFinished: Long) {
                // mIsRunning becomes true only at the first tick, not when start is called.
                mIsRunning = true
                val times = millisUntilFinished / mIntervalTime
                mCallBack?.onTick(times)
            }

            override fun onFinish() {
                finishCountDown()
            }
        }
        mTimer?.start()
    }

}
