/*
 * Drives an auto-scrolling, repeating banner on a ViewPager2 whose adapter must be a
 * BannerPagerAdapter. attach wires up a main-looper Handler, a page-change callback and an adapter
 * observer, then jumps to a start page and schedules the first advance. The loop is a cycle: a
 * delayed message moves to the next page, the scroll settling to idle posts the next message, and
 * any drag cancels it. Near either end of the pages, the callback raises the adapter's spanCount
 * and announces a block of inserted items. A lifecycle can drive start, pause and detach, and
 * attach is allowed once per detach.
 */
package com.base.subscribe.widget.banner

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lib.banner.indictor.BannerIndicator as DotsIndicator
import indicator.IvUtil
import java.lang.ref.WeakReference
import app.subscribe.ui2.AdapterChangeObserver
import app.subscribe.ui2.BannerAdapter
import app.subscribe.ui2.BannerPagerAdapter
import ui.IndicatorChangeHandler

/**
 * 轮播逻辑中介者
 */
@Keep
class BannerDriver(val mViewPager2: ViewPager2) {

    companion object {
        const val TAG = "BannerMediator"
        const val LOOP_INTERVAL_TIME = 3000L
        const val LOOP_MESSAGE_WHAT = 0

        // 默认预加载页数
        const val PRELOAD_SPACE_COUNT = 2
    }

    /**
     * Created in attach and nulled in detach; while it is null, onStart does nothing.
     */
    private var mBannerHandler: Handler? = null

    private var mAdapter: BannerPagerAdapter? = null

    // Banner切换的回调
    var onBannerChangeCallback: ((Int) -> Unit)? = null

    // ViewPager2.OnPageChangeCallback
    private var onPagerChangeCallback: BannerOnPagerChangeCallback? = null

    private var attached: Boolean = false

    // LifecycleObserver
    private var lifecycleObserver: BannerLifecycleObserver? = null
    // AdapterDataObserver
    private var pagerAdapterObserver: PagerAdapterObserver? = null

    init {
        val adapter = mViewPager2.adapter
        // A missing adapter is allowed here and is looked up again in attach, but an adapter of
        // any other type fails at once.
        if (adapter != null) {
            if (adapter !is BannerPagerAdapter) {
                throw IllegalArgumentException("ViewPager2 adapter must be extend BannerAdapter")
            }

            this.mAdapter = adapter
        }
    }

    // 计算初始化时的起始位置
    private fun calculateStartPosition(): Int {
        // Returns -1 when there is no adapter or there are no pages. For one item it returns page
        // 1 if at least three pages exist. Otherwise it returns items.size, which onPageSelected
        // reports as index 0 (4 items → page 4, and 4 % 4 = 0).
        if (mAdapter == null) {
            return -1
        }
        val size: Int = (mAdapter as BannerPagerAdapter).items.size

        val itemCount = mAdapter!!.itemCount

        if (itemCount <= 0) {
            return -1
        }
        // 只传入一条数据的情况下
        if (size == 1) {
            return if (itemCount >= 2 + 1) { // +1当前itemView
                1
            } else {
                -1
            }
        }
        return size
    }

    fun attach() {
        if (attached) {
            throw IllegalStateException("BannerMediator is already attached")
        }

        // Prefers the adapter captured in init and otherwise reads the pager again, because the
        // adapter may have been set after construction.
        val mAdapter = this.mAdapter ?: (mViewPager2.adapter as? BannerPagerAdapter)
        val unit = if (mAdapter != null) {
            this.mAdapter = mAdapter
            attached = true

            val size: Int = (mAdapter as BannerPagerAdapter).items.size

            //  自动调整预加载页数
            if (preLoadSpaceCount > size) {
                // Clamped here because the setter cannot clamp before an adapter is known; for
                // example, 1 item with the default of 2 gives 1.
                preLoadSpaceCount = size
            }

            if (mBannerHandler == null) {
                // 初始化轮播Handler
                mBannerHandler = Handler(Looper.getMainLooper()) {
                    // 真正实现滚动轮播的逻辑
                    val curIndex: Int = mViewPager2.currentItem
                    val nextIndex: Int = curIndex + 1
                    // At the last page nothing is posted, so the loop halts there until a later
                    // scroll settles to idle. Returning true marks the message as handled.
                    if (nextIndex < mAdapter.itemCount) {
                        mViewPager2.setCurrentItem(nextIndex, true)
                    }
                    true
                }
            }

            // 添加ViewPager原生OnPageChangeCallback监听器
            if (onPagerChangeCallback == null) {
                // Settings are copied once, when the callback is created. Later changes to
                // loopIntervalTime, preLoadSpaceCount and isAutoLoop reach it through their
                // setters, but indicator and onBannerChangeCallback do not.
                onPagerChangeCallback = BannerOnPagerChangeCallback(mAdapter, mBannerHandler)

                onPagerChangeCallback!!.isAutoLoop = isAutoLoop
                onPagerChangeCallback!!.loopIntervalTime = loopIntervalTime
                onPagerChangeCallback!!.preLoadSpaceCount = preLoadSpaceCount
                onPagerChangeCallback!!.onBannerChangeCallback = onBannerChangeCallback
                onPagerChangeCallback!!.callbackIndicator = indicator
            }
            // Assigned outside the creation branch because a callback reused after detach still
            // holds the old, cleared handler.
            onPagerChangeCallback!!.bannerHandler = mBannerHandler
            if (onPagerChangeCallback != null) {
                mViewPager2.registerOnPageChangeCallback(onPagerChangeCallback!!)
            }

            // 注册OnDataChanged监听器
            if (pagerAdapterObserver == null) {
                pagerAdapterObserver = PagerAdapterObserver()
            }
            if (pagerAdapterObserver != null) {
                mAdapter.registerAdapterDataObserver(pagerAdapterObserver!!)
            }

            val startPos: Int = calculateStartPosition()
            mViewPager2.setCurrentItem(startPos, false) // 滚动到指定位置
            onStart()
        } else {
            null
        }
        unit ?: throw IllegalStateException("BannerMediator attached before ViewPager2 has an adapter")
    }

    // BannerDriver内部类
    @Keep
    inner class PagerAdapterObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Only onChanged is overridden, so the range inserts issued by onPageSelected leave the
         * position alone. A full dataset change jumps back to the start page and restarts the
         * loop.
         */
        override fun onChanged() {
            super.onChanged()
            val startPos: Int = calculateStartPosition()
            mViewPager2.setCurrentItem(startPos, false)
            onStart()
        }
    }

    // BannerDriver内部类
    @Keep
    inner class BannerLifecycleObserver : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
        }

        /**
         * Start and resume both schedule an advance. onStart removes any pending message first, so
         * calling both does not post twice.
         */
        override fun onStart(owner: LifecycleOwner) {
            this@BannerDriver.onStart()
        }

        override fun onResume(owner: LifecycleOwner) {
            this@BannerDriver.onResume()
        }

        override fun onPause(owner: LifecycleOwner) {
            this@BannerDriver.onPause()
        }

        override fun onStop(owner: LifecycleOwner) {
        }

        override fun onDestroy(owner: LifecycleOwner) {
            detach()
        }
    }


    fun bindLifecycleOwner(owner: LifecycleOwner) {
        if (lifecycleObserver == null) {
            lifecycleObserver = BannerLifecycleObserver()
        }
        if (lifecycleObserver != null) {
            owner.lifecycle.addObserver(lifecycleObserver!!)
        }
    }

    /**
     * 轮播间隔时间
     */
    var loopIntervalTime: Long = LOOP_INTERVAL_TIME
        /**
         * Forwarded so that reposts after each settled scroll use the new interval; a message
         * already pending keeps its old delay.
         */
        set (value) {
            field = value
            onPagerChangeCallback?.loopIntervalTime = value
        }

    /**
     * 指示器
     */
    var indicator: DotsIndicator? = null
        set (value) {
            field = value
            if (value != null) {
                // An indicator may belong to only one pager, and the flag is set at the end of
                // this setter.
                check(!value.attached) { "Indicator is already attached" }
                val adapter = mViewPager2.adapter
                // Fails unless the pager already has a BannerPagerAdapter; any other adapter type
                // becomes null and throws below.
                val indicatorAdapter = if (adapter == null || adapter as? BannerPagerAdapter != null) {
                    mViewPager2.adapter as? BannerPagerAdapter
                } else {
                    null
                }

                if (indicatorAdapter == null) {
                    throw IllegalStateException("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator")
                }
                // The dot count follows adapter changes through this observer, which is separate
                // from the driver's own PagerAdapterObserver.
                val adapterObserver: RecyclerView.AdapterDataObserver =
                    AdapterChangeObserver(IndicatorChangeHandler(value))
                indicatorAdapter.registerAdapterDataObserver(adapterObserver)
                value.setPager(IvUtil(mViewPager2, indicatorAdapter))
                value.refreshDots()
                value.attached = true
            }
        }


    /**
     * 预先加载多少页
     */
    var preLoadSpaceCount: Int = PRELOAD_SPACE_COUNT
        set (value) {
            field = value

            // Clamped to the real item count once an adapter is known; with 3 items, setting 5
            // stores 3 and forwards 3.
            val adapter = mAdapter
            if (adapter != null) {
                val size: Int = (adapter as BannerPagerAdapter).items.size
                if (field > size) {
                    field = size
                }
            }

            onPagerChangeCallback?.preLoadSpaceCount = field
        }


    fun detach() {
        if (onPagerChangeCallback != null) {
            mViewPager2.unregisterOnPageChangeCallback(onPagerChangeCallback!!)
        }

        // 清除轮播消息
        mBannerHandler?.removeMessages(LOOP_MESSAGE_WHAT)
        // With the handler null, onStart does nothing until the next attach.
        mBannerHandler = null

        mAdapter = null
        attached = false
    }


    fun onPause() {
        // Only cancels the pending advance; a later scroll settling to idle in the callback can
        // still post a new one.
        mBannerHandler?.removeMessages(LOOP_MESSAGE_WHAT);
    }

    fun onResume() {
        onStart()
    }

    fun onStart() {
        val handler = mBannerHandler ?: return
        if (isAutoLoop) {
            if (mAdapter != null) {
                if (!mAdapter!!.isSingleItem()) {
                    // 清空其他轮播消息
                    handler.removeMessages(LOOP_MESSAGE_WHAT)
                    // 延时发送下一次轮播
                    handler.sendEmptyMessageDelayed(LOOP_MESSAGE_WHAT, loopIntervalTime)
                }
            }
        }
    }

    /**
     * 自动循环（默认开启）
     */
    var isAutoLoop: Boolean = true
        set (value) {
            field = value
            onPagerChangeCallback?.isAutoLoop = field

            // Takes effect at once: enabling schedules an advance through onStart, and disabling
            // cancels the pending one.
            if (isAutoLoop) {
                onStart()
            } else {
                onPause()
            }
        }

    // BannerDriver内部类
    @Keep
    class BannerOnPagerChangeCallback(adapter: BannerPagerAdapter, var bannerHandler: Handler? = null) : ViewPager2.OnPageChangeCallback() {
        // 回调indicator滚动动画
        var callbackIndicator: DotsIndicator? = null
        // 回调Banner切换事件
        var onBannerChangeCallback: ((Int) -> Unit)? = null
        // 弱引用持有Adapter
        val adapterRef: WeakReference<BannerPagerAdapter> = WeakReference(adapter)

        var preLoadSpaceCount: Int = PRELOAD_SPACE_COUNT
        var loopIntervalTime: Long = LOOP_INTERVAL_TIME
        var isAutoLoop: Boolean = true

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Any state change cancels the pending advance, so no auto-scroll fires during a drag
            // or settle. Only reaching idle posts a new, full interval.
            val curBannerHandler = bannerHandler
            if (curBannerHandler != null && isAutoLoop) {
                val curAdapter = adapterRef.get()
                if (curAdapter != null && !curAdapter.isSingleItem()) {
                    curBannerHandler.removeMessages(LOOP_MESSAGE_WHAT)
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        curBannerHandler.sendEmptyMessageDelayed(LOOP_MESSAGE_WHAT, loopIntervalTime)
                    }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val curAdapter = adapterRef.get()
            if (curAdapter != null) {
                val adapter =  curAdapter
                val adapterSize: Int = adapter.items.size
                val visibleItemListSize = adapter.items.size

                // Reports the real item index; for example, page 6 with 4 items reports 2. It is
                // skipped when the list is empty, which also avoids a modulo by zero.
                if (adapterSize != 0) {
                    onBannerChangeCallback?.invoke(position % visibleItemListSize)

                    if (callbackIndicator != null) {
                        val len: Int =  callbackIndicator!!.dots.size
                        for (i in 0 until len) {
                            callbackIndicator!!.refreshDot(i)
                        }
                    }
                }

                // 扩大缓存层级
                if (position < preLoadSpaceCount) {
                    // Fires within preLoadSpaceCount pages of the start; with preLoadSpaceCount 2,
                    // pages 0 and 1 grow the front.
                    if (curAdapter.isSingleItem()) {
                        return
                    }
                    val minimumSpanCount = 2
                    // With more than one item, a spanCount of 2 or more grows by one (2 → 3), and
                    // anything lower becomes 3.
                    val itemPreLoadSpanCount = if (!curAdapter.isSingleItem()) {
                        if (curAdapter.spanCount >= minimumSpanCount) {
                            curAdapter.spanCount + 1
                        } else {
                            minimumSpanCount + 1
                        }
                    } else {
                        if (curAdapter.spanCount > minimumSpanCount) {
                            curAdapter.spanCount + 1
                        } else {
                            minimumSpanCount + 2
                        }
                    }

                    // The new spanCount is stored before the insert below announces items.size
                    // positions at index 0.
                    curAdapter.spanCount = itemPreLoadSpanCount

                    if (curAdapter.spanCount < minimumSpanCount) {
                        curAdapter.spanCount = minimumSpanCount
                    }
                    // 局部插入
                    curAdapter.notifyItemRangeInserted(0, adapterSize)
                } else if (position >= curAdapter.itemCount - preLoadSpaceCount) {
                    // Fires within preLoadSpaceCount pages of the end; with 12 pages and
                    // preLoadSpaceCount 2, that means pages 10 and 11.
                    if (curAdapter.isSingleItem()) {
                        return
                    }
                    // Read before spanCount changes, so the new block is announced at the old end.
                    val insertStart: Int = curAdapter.itemCount
                    val minimumSpanCount = 2
                    val itemPreLoadSpanCount = if (!curAdapter.isSingleItem()) {
                        if (curAdapter.spanCount >= minimumSpanCount) {
                            curAdapter.spanCount + 1
                        } else {
                            minimumSpanCount + 1
                        }
                    } else {
                        if (curAdapter.spanCount > minimumSpanCount) {
                            curAdapter.spanCount + 1
                        } else {
                            minimumSpanCount + 2
                        }
                    }

                    curAdapter.spanCount = itemPreLoadSpanCount

                    if (curAdapter.spanCount < minimumSpanCount) {
                        curAdapter.spanCount = minimumSpanCount
                    }
                    // Appending leaves existing page positions unchanged, whereas the front insert
                    // shifts them by items.size.
                    curAdapter.notifyItemRangeInserted(insertStart, adapterSize)
                }
            }
        }
    }
}
