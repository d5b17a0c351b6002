/*
 * Drives a looping ViewPager2 banner whose adapter must be a BannerAdapter. Auto-scrolling works
 * by posting message 0 to handler every intervalMillis; scheduleNext does this only when a
 * handler, an adapter and more than one real item are present. The lifecycle observer schedules on
 * start and resume, removes the pending message on pause, and releases everything on destroy.
 * LoopPageChangeCallback holds scrolling off while the user drags and grows the adapter by one
 * copy near either end. Indicators see real positions through a modulo.
 */
package com.lib.banner

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import banner.LoopBannerPager
import com.lib.banner.indictor.BannerIndicator
import java.lang.ref.WeakReference

/**
 * 无限轮播驱动
 */
class BannerDriver(val mViewPager2: ViewPager2) {
    /**
     * Delay between automatic page turns used by scheduleNext; LoopPageChangeCallback has its own
     * interval field.
     */
    val intervalMillis = 3000L
    val autoLoop = true
    var loopCount = 2
    var adapter: BannerAdapter<out RecyclerView.ViewHolder>? = null
    /**
     * Carries message 0, the only message posted or removed here; while it is null, scheduleNext
     * does nothing.
     */
    var handler: Handler? = null
    var pageChangeCallback: LoopPageChangeCallback? = null
    var dataObserver: AdapterChangeObserver? = null
    private var lifecycleObserver: BannerLifecycleObserver? = null
    private var running = false

    inner class BannerLifecycleObserver : DefaultLifecycleObserver {
        /**
         * onStart and onResume both call scheduleNext, but each call removes the pending message
         * before posting, so only one turn is ever queued.
         */
        override fun onResume(owner: LifecycleOwner) { scheduleNext() }
        override fun onPause(owner: LifecycleOwner) { super.onPause(owner); handler?.removeMessages(0) }
        /**
         * Unregisters the page callback and drops the handler and adapter, so any later
         * scheduleNext returns at once.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            pageChangeCallback?.let { mViewPager2.unregisterOnPageChangeCallback(it) }
            handler?.removeMessages(0); handler = null
            adapter = null; running = false
        }
        override fun onStart(owner: LifecycleOwner) { super.onStart(owner); scheduleNext() }
    }

    init {
        val pagerAdapter = mViewPager2.adapter
        if (pagerAdapter != null) {
            // A pager adapter that is not a BannerAdapter fails here with
            // IllegalArgumentException; a pager without an adapter leaves adapter null.
            require(pagerAdapter is BannerAdapter<*>) { "ViewPager2 adapter must be extend BannerAdapter" }
            adapter = pagerAdapter
        }
    }

    var attached = false

    /** Has [indicator] follow the real pages of this banner; a null indicator changes nothing. */
    fun attachToIndicator(indicator: BannerIndicator?) {
        indicator ?: return
        indicator.setPager(object : LoopBannerPager {
            override val count: Int
                get() = adapter?.getRealItemCount() ?: 0

            // Example: with 3 real items, looped item 7 reports real position 1.
            override fun getCurrentPosition(): Int = if (count == 0) 0 else mViewPager2.currentItem % count

            override fun addOnPageScrolled(onScrolled: (position: Int, offset: Float) -> Unit) {
                mViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        // The scrolled position is reduced to a real index, while the offset
                        // passes through unchanged.
                        if (count > 0) onScrolled(position % count, positionOffset)
                    }
                })
            }
        })
        // Dots are refreshed after setPager so they use the new pager's real count.
        indicator.refreshDots()
        indicator.attached = true
    }

    fun attachLifecycle(owner: LifecycleOwner) {
        // One observer is created and reused for each owner passed in.
        if (lifecycleObserver == null) lifecycleObserver = BannerLifecycleObserver()
        lifecycleObserver?.let { owner.lifecycle.addObserver(it) }
    }

    internal fun scheduleNext() {
        if (handler == null || !autoLoop) return
        val bannerAdapter = adapter ?: return; if (bannerAdapter.isSingleItem()) return
        handler?.removeMessages(0); handler?.sendEmptyMessageDelayed(0, intervalMillis)
    }

    /**
     * After a data change, jumps without animation to the first item of the second copy, so a full
     * copy lies behind it for swiping back. For example, 4 real items with 8 in total go to item
     * 4. A single real item gets 1 when the count is at least 3; otherwise the target stays -1.
     */
    inner class AdapterChangeObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            var target = -1
            val bannerAdapter = adapter
            if (bannerAdapter != null) {
                val real = bannerAdapter.getRealItemCount(); val count = bannerAdapter.itemCount
                if (count > 0) { target = if (real == 1) { if (count >= 3) 1 else -1 } else real }
            }
            mViewPager2.setCurrentItem(target, false)
            scheduleNext()
        }
    }

    /**
     * Keeps the adapter only through a weak reference, so this callback does not hold the adapter
     * in memory.
     */
    class LoopPageChangeCallback(adapter: BannerAdapter<*>, private val handler: Handler?) : ViewPager2.OnPageChangeCallback() {
        private val adapterRef = WeakReference<BannerAdapter<*>>(adapter)
        /**
         * edgeThreshold is how many items from either end trigger growth of the adapter.
         */
        var intervalMillis = 3000L; var edgeThreshold = 2; var enabled = true
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            val scrollHandler = handler ?: return; if (!enabled) return
        val adapter = adapterRef.get() ?: return
            if (adapter.isSingleItem()) return
            // Every scroll state change cancels the pending turn, and only a return to idle posts
            // a new one, so no auto-turn fires during a drag or settle.
            scrollHandler.removeMessages(0); if (state == ViewPager2.SCROLL_STATE_IDLE) scrollHandler.sendEmptyMessageDelayed(0, intervalMillis)
        }
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
        val adapter = adapterRef.get() ?: return
            if (position < edgeThreshold) {
                // Inserting exactly one real-count block keeps the modulo mapping intact. Example:
                // 3 real items at repeatCount 2 give 6 items; selecting item 1 sets repeatCount to
                // 3 (9 items) and reports 3 inserted at the front.
                if (!adapter.isSingleItem()) { adapter.repeatCount = adapter.computeLoopCount() + 1; if (adapter.repeatCount < 2) adapter.repeatCount = 2; adapter.notifyItemRangeInserted(0, adapter.getRealItemCount()) }
            } else if (position >= adapter.itemCount - edgeThreshold) {
                // Near the end, the growth is reported as inserted after the old last item.
                // Example: 6 items become 9, reported as 3 items inserted at 6.
                if (!adapter.isSingleItem()) { val oldCount = adapter.itemCount; adapter.repeatCount = adapter.computeLoopCount() + 1; if (adapter.repeatCount < 2) adapter.repeatCount = 2; adapter.notifyItemRangeInserted(oldCount, adapter.itemCount - oldCount) }
            }
        }
    }
}
