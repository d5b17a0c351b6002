/*
 * Shows the stored user's membership page: avatar, nickname, VIP badge and expiry text, a grid of
 * member features, and a looping banner of goods. onCreate inflates the layout, resolves each
 * child view by hand into a binding and sets the content view. It then fills the views from the
 * stored user. When no user is stored, only the back button and top background are set up. The
 * renewal-manager click reads a subscription flag that a coroutine fills in, and the goods banner
 * is wired to its driver step by step before the first auto-scroll is scheduled.
 */
package com.common.pay.ui

import adapter.GoodListAdapter
import adapter.VipFeatureAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.pay.ui2.HostActivity as BasePayActivity
import com.base.subscribe.widget.StatusBar
import com.bumptech.glide.Glide
import com.common.pay.R
import com.google.android.material.imageview.ShapeableImageView
import com.lib.banner.AutoScrollCallback
import com.lib.banner.BannerDriver
import com.lib.banner.indictor.BannerIndicator
import com.tools.pay.PaySdk
import databinding.PayVipUserInfoBinding
import kotlinx.coroutines.launch
import app.pay.listener.VipClickListener
import pay.state.UserStore
import app.subscribe.ui2.DateFormatUtil
import app.vip.VipConfig
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

class PayVipUserInfoActivity : BasePayActivity() {

    companion object{
        const val DEFAULT_INDEX = 0
    }

    /**
     * Stays null until onCreate assigns it, which is why every later access goes through safe
     * calls.
     */
    var binding: PayVipUserInfoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so the returned view is the layout's own root, which is later
        // cast to ConstraintLayout and used as the content view.
        val view: View = layoutInflater.inflate(R.layout.pzsjdk_activity_pay_vip_user_info, null, false)

        // Fails the same way a generated view binding does when a required child view is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val expireDate = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.vipInfoExpireDate)
            ?: missingView(R.id.vipInfoExpireDate)
        val goodIndicator = ViewBindings.findChildViewById<BannerIndicator>(view, R.id.vipInfoGoodIndicator)
            ?: missingView(R.id.vipInfoGoodIndicator)
        val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.vipInfoIvBack)
            ?: missingView(R.id.vipInfoIvBack)
        val ivHeader = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.vipInfoIvHeader)
            ?: missingView(R.id.vipInfoIvHeader)
        val ivLogo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.vipInfoIvLogo)
            ?: missingView(R.id.vipInfoIvLogo)
        val ivTopBg = ViewBindings.findChildViewById<ImageView>(view, R.id.vipInfoIvTopBg)
            ?: missingView(R.id.vipInfoIvTopBg)
        val name = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.vipInfoName)
            ?: missingView(R.id.vipInfoName)
        val rvVipFeature = ViewBindings.findChildViewById<RecyclerView>(view, R.id.vipInfoRvVipFeature)
            ?: missingView(R.id.vipInfoRvVipFeature)
        // The status bar and toolbar are only checked for presence; the binding does not keep
        // references to them.
        ViewBindings.findChildViewById<StatusBar>(view, R.id.vipInfoStatusBar)
            ?: missingView(R.id.vipInfoStatusBar)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.vipInfoToolbar)
            ?: missingView(R.id.vipInfoToolbar)
        val tvRenewalManager = ViewBindings.findChildViewById<TextView>(view, R.id.vipInfoTvRenewalManager)
            ?: missingView(R.id.vipInfoTvRenewalManager)
        val vp2Good = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vipInfoVp2Good)
            ?: missingView(R.id.vipInfoVp2Good)

        val root = view as ConstraintLayout
        // Arguments are positional, so their order must match the binding's constructor
        // parameters.
        binding = PayVipUserInfoBinding(
            root,
            expireDate,
            goodIndicator,
            ivBack,
            ivHeader,
            ivLogo,
            ivTopBg,
            name,
            rvVipFeature,
            tvRenewalManager,
            vp2Good
        )

        setContentView(root)

        binding?.ivTopBg?.let {
            Glide.with(it.context)
                .load(R.drawable.pzsjdk_ic_pay_img_top_bg)
                .into(it)
        }

        binding?.ivBack?.setOnClickListener {
            finish()
        }
        // loadUser may return null, and then none of the user-dependent views below are filled.
        val user = UserStore.loadUser()
        user?.run {

            binding?.ivHeader?.run {
                Glide.with(context)
                    .load(avatar)
                    .placeholder(R.drawable.pzsjdk_ic_pay_user_head_img)
                    .error(R.drawable.pzsjdk_ic_pay_user_head_img)
                    .into(this)

            }
            binding?.name?.text = nickName
            // Read once into a local so the badge and the expiry text below use the same value.
            val isVip = isVip
            binding?.ivLogo?.visibility = if (isVip) View.VISIBLE else View.GONE
            binding?.expireDate?.run {
                // Three cases: a forever VIP gets a fixed string, any other VIP gets the expiry
                // date, and a non-VIP gets a not-VIP string.
                text = if (isVip) {
                    if (isForeverVip){
                        getString(R.string.pzsjdk_v_s_u_f)
                    }else{
                        // Per-thread cache of date formats keyed by pattern
                        val formats = DateFormatUtil.cache.get()
                        // The format is created and stored on first use on this thread and reused
                        // afterwards, which keeps a non-thread-safe SimpleDateFormat from being
                        // shared across threads.
                        val format: DateFormat = formats["yyyy-MM-dd"] ?: SimpleDateFormat("yyyy-MM-dd").also {
                            formats["yyyy-MM-dd"] = it
                        }
                        // Date takes milliseconds since the epoch, so vipExpireTimeTimestamp is
                        // formatted as a millisecond value.
                        getString(
                            R.string.pzsjdk_v_f_t, format.format(Date(vipExpireTimeTimestamp))
                        )
                    }
                } else {
                    getString(R.string.pzsjdk_pay_str_not_vip)
                }
            }

            // Filled in asynchronously; the click listener reads it at click time
            val isSub = Ref.BooleanRef()
            // Until this coroutine completes, isSub keeps its default false, so a click before
            // then sees false.
            lifecycleScope.launch { isSub.element = PaySdk.isOnSubscribe() }
            // Inside user?.run, the first argument is the user. The listener gets the flag holder
            // itself rather than its current value.
            binding?.tvRenewalManager?.setOnClickListener(
                VipClickListener(
                    this,
                    isSub,
                    this@PayVipUserInfoActivity
                )
            )

            binding?.rvVipFeature?.run {
                // Four columns laid out vertically, not reversed.
                layoutManager = GridLayoutManager(
                    context,
                    4,
                    RecyclerView.VERTICAL,
                    false
                )
                adapter = VipFeatureAdapter(VipConfig.vipFeatures)
            }

            binding?.vp2Good?.run {
                adapter = GoodListAdapter(VipConfig.userGoods)
                BannerDriver(this).also { driver ->
                    driver.attachToIndicator(binding?.goodIndicator)
                    driver.attachLifecycle(this@PayVipUserInfoActivity)
                    // Throws if this driver was already marked attached, so the setup below runs
                    // at most once per driver.
                    check(!driver.attached) { "BannerMediator is already attached" }
                    // If the driver reports no adapter, the elvis at the end throws instead of
                    // attaching.
                    driver.adapter?.let { bannerAdapter ->
                        driver.attached = true
                        val realCount = bannerAdapter.getRealItemCount()
                        // loopCount is capped at the number of real goods; for example, a
                        // loopCount of 3 with 2 goods becomes 2. The inner block repeats the cap
                        // against the adapter read again, and the callback's edge threshold is
                        // kept equal to the new count.
                        if (driver.loopCount > realCount) {
                            driver.loopCount = realCount
                            driver.adapter?.let { current ->
                                val currentCount = current.getRealItemCount()
                                if (driver.loopCount > currentCount) {
                                    driver.loopCount = currentCount
                                }
                            }
                            driver.pageChangeCallback?.edgeThreshold = driver.loopCount
                        }
                        // The handler is created only once, on the main looper, and drives
                        // auto-scroll through AutoScrollCallback.
                        if (driver.handler == null) {
                            driver.handler = Handler(Looper.getMainLooper(), AutoScrollCallback(driver, bannerAdapter))
                        }
                        // The handler is created first because the new callback needs it. The
                        // callback copies the enabled flag, interval and edge threshold from the
                        // driver.
                        if (driver.pageChangeCallback == null) {
                            driver.pageChangeCallback = BannerDriver.LoopPageChangeCallback(bannerAdapter, driver.handler).also { callback ->
                                callback.enabled = driver.autoLoop
                                callback.intervalMillis = driver.intervalMillis
                                callback.edgeThreshold = driver.loopCount
                            }
                        }

                        driver.pageChangeCallback?.let {
                            driver.mViewPager2.registerOnPageChangeCallback(it)
                        }
                        // The observer is created once and registered on the adapter, so later
                        // data changes reach the driver.
                        if (driver.dataObserver == null) {
                            driver.dataObserver = driver.AdapterChangeObserver()
                        }
                        driver.dataObserver?.let {
                            bannerAdapter.registerAdapterDataObserver(it)
                        }
                        // The start position stays -1 when the adapter is empty. With one real
                        // good it stays -1 if there are fewer than 3 items in total, and becomes 1
                        // otherwise. With several real goods it equals their count, so 4 goods
                        // start at position 4.
                        var targetPosition = -1
                        driver.adapter?.let { current ->
                            val currentCount = current.getRealItemCount()
                            val itemCount = current.itemCount
                            if (itemCount > 0) {
                                targetPosition = if (currentCount == 1) {
                                    if (itemCount < 3) -1 else 1
                                } else {
                                    currentCount
                                }
                            }
                        }
                        // false jumps straight to the position without a smooth-scroll animation.
                        driver.mViewPager2.setCurrentItem(targetPosition, false)
                        // Scheduled last, after the callback and observer are registered and the
                        // start page is set.
                        driver.scheduleNext()
                    } ?: throw IllegalStateException("BannerMediator attached before ViewPager2 has an adapter")
                }
            }
        }
    }
}
