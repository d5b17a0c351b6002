/*
 * Handles the auto-scroll message by smooth-scrolling the banner pager one page forward. At the
 * adapter's last item it does nothing, and it always marks the message as handled.
 */
package com.lib.banner

import android.os.Handler
import android.os.Message

internal class AutoScrollCallback(
    private val driver: BannerDriver,
    private val adapter: BannerAdapter<*>
) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        val next = driver.mViewPager2.currentItem + 1
        if (next < adapter.getItemCount()) {
            driver.mViewPager2.setCurrentItem(next, true)
        }
        return true
    }
}
