/*
 * Tracks limited-time countdowns per sku tag in shared preferences, storing only a start time
 * under start_time_<tag>, with -1 meaning unset. A countdown ends at its start plus interval
 * hours. saveStartTime writes only while the start is unset, so a running countdown keeps its
 * start, and resetStartTime clears it. The home timer uses the single-page product while its
 * countdown runs and the multiple-page product otherwise.
 */
package com.base.subscribe.manager

import androidx.annotation.Keep

import app.subscribe.ui2.CountDownPreference

import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.ProductEntity

import java.lang.System.currentTimeMillis

/*
限时倒计时管理器
 */
@Keep
object ProductDownTimeManager {
    var mSingleProduct: ProductEntity? = null
    var mMultipleProduct: ProductEntity? = null
    const val TIME_INIT = -1L
    const val INTERVAL_TIME = 10L
    val END_TIME = arrayListOf("00", "00", "00", "00")
    const val ONE_HOUR = 60 * 60 * 1000L

    fun isHomeShowTimer(): Boolean {
        val time = getHomeAllRemainderTime()
        return time > 0
    }


    fun getHomeAllRemainderTime(): Long {
        if (isShowSingle()) {
            var timerTag = ""
            // The tag stays empty unless getTimerTag runs the lambda before returning, since it is
            // read right after.
            PaySdkManager.getTimerTag(mSingleProduct?.sku, PaySdkManager.PAGE_SINGLE) { timerTag = it }
            return getAllRemainderTime(timerTag, mSingleProduct?.external?.interval ?: 0)
        } else {
            var timerTag2 = ""
            PaySdkManager.getTimerTag(mMultipleProduct?.sku, PaySdkManager.PAGE_MULTIPLE) { timerTag2 = it }
            // With no multiple-page product the result is 0, so no home timer shows.
            return mMultipleProduct?.let {
                getAllRemainderTime(timerTag2, mMultipleProduct?.external?.interval ?: 0)
            } ?: 0L
        }
    }

    fun isShowSingle() = if (mSingleProduct == null) {
        false
    } else {
        var timerTag1 = ""
        PaySdkManager.getTimerTag(mSingleProduct?.sku, PaySdkManager.PAGE_SINGLE) { timerTag1 = it }
        !isTimeEnd(timerTag1, mSingleProduct?.external?.interval ?: 0)
    }

    fun getStartTime(skuTag: String): Long {
        return (CountDownPreference.preferenceLazy.value as CountDownPreference).prefs.getLong("start_time_$skuTag", TIME_INIT)
    }

    private fun isTimeNeedInit(skuTag: String): Boolean {
        return getStartTime(skuTag) == TIME_INIT
    }

    fun isTimeEnd(skuTag: String, interval: Int): Boolean {
        // An unset start of -1 makes this true at any current time, e.g. with interval 24 the end
        // is -1 + 86,400,000 ms.
        return getStartTime(skuTag) + ONE_HOUR * interval <= currentTimeMillis()
    }

    @JvmOverloads
    fun getAllRemainderTime(skuTag: String, interval: Int, unit: Long = ONE_HOUR): Long {
        // Clamped at 0, e.g. a countdown started 30 minutes ago with interval 1 leaves 1,800,000
        // ms.
        return maxOf(getStartTime(skuTag) + unit * interval - currentTimeMillis(), 0L)
    }

    fun resetStartTime(skuTag: String) {
        (CountDownPreference.preferenceLazy.value as CountDownPreference).prefs.edit().putLong("start_time_$skuTag", TIME_INIT).apply()
    }

    fun saveStartTime(skuTag: String, time: Long) {
        if (isTimeNeedInit(skuTag)) {
            (CountDownPreference.preferenceLazy.value as CountDownPreference).prefs.edit().putLong("start_time_$skuTag", time).apply()
        }
    }

}
