/*
 * Runs a subscription purchase page: it inflates the view binding, fills the background video, the
 * feature grid, the comparison image and the goods list, and keeps the pay button pulsing. When
 * the base class reports that data has loaded or that the selected product has changed, it
 * rebuilds the renewal price hint and the clickable protocol text for the current product. Pay and
 * login events are reported through PayUtils2.onPayResult, and login runs through a
 * PhoneLoginHelper callback. The status bar style follows the scroll position, tracked in
 * isLightStatusBar, which onStop, onStart and updateStatusBarStyle all share.
 */
package com.common.pay.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.base.subscribe.base.SubBaseMultiFragment
import com.base.subscribe.base.SubBasePaySuccessDialog
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.base.dialog.SubBaseRetainDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.bumptech.glide.Glide
import com.common.pay.R
import com.callaren.phonelogin.PhoneLoginHelper
import com.tools.pay.PaySdk
import app.pay.listener.ScrollChangeListener
import app.pay.listener.VideoPreparedListener
import app.subscribe.ui2.ColoredClickableSpan as ColorClickableSpan
import coroutine.CoroutineLauncher
import pay.PayUtils2
import adapter.FirstPageProductAdapter
import adapter.GoodListAdapter
import adapter.VipFeatureAdapter
import app.util.WebBridgeHandler
import v3.ProductsBinding
import pay.dialog.PaySuccessDialog
import pay.dialog.RenewalProtocolDialog
import app.vip.VipConfig
import org.json.JSONObject
import java.math.BigDecimal

class SubMultiProductsFragment : SubBaseMultiFragment() {



    /**
     * Puts the window back to fullscreen with the light status bar flag and sets isLightStatusBar
     * to match. onStart then checks the scroll position again: at scrollY 0 with the video top at
     * 0 the wanted state is false, which differs from true, so the white style comes back.
     */
    override fun onStop() {
        super.onStop()
        activity?.window
            ?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        isLightStatusBar = true

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Assigned in onCreateView before onViewCreated runs; every later access goes through ?. so a
     * call made without a view does nothing.
     */
    var binding: ProductsBinding? = null

    /**
     * Copied from the host activity in onViewCreated and left as "unknown" under any other host;
     * it goes into event labels, so source "home" becomes "from_home".
     */
    var sourceFrom : String = "unknown"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        closeDownTime = 0
    }

    override fun createExitRetainDialog(): SubBaseRetainDialog? {
        return null
    }

    override fun createRenewalProtocolDialog(): SubBaseProtocolDialog {
        return RenewalProtocolDialog()
    }

    override fun createSubSuccessDialog(): SubBasePaySuccessDialog {
        return PaySuccessDialog()
    }

    /**
     * This page key is what onViewCreated passes to SkuDataHolder.isLocalMultiHadData to decide
     * whether to show the loading box.
     */
    override fun onBindPage(): String {
        return "page1"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment's returned root is attached by the fragment
        // manager, not by the inflater.
        val binding = ProductsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * Stopping playback is wrapped so an exception cannot skip the cleanup after it. Cancelling
     * and nulling the animator makes the next onViewCreated build a fresh set for the new button
     * instead of restarting one that targets the old view.
     */
    override fun onDestroyView() {
        try {
            binding?.subPageVideo?.stopPlayback()
        } catch (e: Exception) {
            e.message
        }
        payButtonAnimator?.cancel()
        payButtonAnimator = null
        // 关闭支付按钮的硬件层
        binding?.subBtPay?.setLayerType(View.LAYER_TYPE_NONE,null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows loading only when no local data is stored for "page1"; hideLoading is later called
        // from both onFetchDataFailed and onFetchDataSuccess.
        if (!SkuDataHolder.isLocalMultiHadData(onBindPage())) {
            (activity as? SubMultiProductsActivity)?.let {
                it.runOnUiThread {
                    it.showLoading()
                }
            }
        }
        (activity as? SubMultiProductsActivity)?.let {
            sourceFrom = it.source
        }
        // 1. 背景视频
        binding?.subPageVideo?.apply {
            // Any exception from the listeners or the URI setup is swallowed, so the page still
            // builds without the video.
            try {
                setOnPreparedListener(VideoPreparedListener(this@apply))
                setOnErrorListener { _, _, _ ->
                    // 返回 true，不弹出系统错误对话框
                    true
                }
                // Builds an android.resource URI so VideoView can play the raw resource bundled in
                // the package.
                val uri =
                    "android.resource://${context.packageName}/${R.raw.sub_top_banner}".toUri()
                setVideoURI(uri)
            } catch (e: Exception) {
                e.message
            }
        }

        // 2. RV1: 会员权益
        binding?.subPageRvVipFeature?.apply {
            // 每行 5 列
            val maxSize = 5
            // With 5 spans per row, 7 features lay out as one full row of 5 and a second row of 2.
            layoutManager = GridLayoutManager(
                context,
                maxSize,
                GridLayoutManager.VERTICAL,
                false
            )
            adapter = VipFeatureAdapter(VipConfig.vipFeatures)
        }

        // 3. 会员对比图
        binding?.subPageIvVipCompare?.let { iv ->
            // 使用 Glide 加载本地 Drawable
            Glide.with(iv.context)
                .load(R.drawable.pzsjdk_img_sub_vip_compare)
                .into(iv)
        }

        // 4. RV2: 产品列表
        binding?.subPageVp2Good?.apply {
            adapter = GoodListAdapter(VipConfig.userGoods)
        }

        // mPayButton comes from the base class. The set is built only when none exists, but start
        // is called on every onViewCreated.
        mPayButton?.let { button ->
            // 仅在还没有动画时创建
            if (payButtonAnimator == null) {
                // 开启硬件层
                button.setLayerType(View.LAYER_TYPE_HARDWARE, null)

                // 创建动画集合
                payButtonAnimator = AnimatorSet().apply {
                    // Each animator runs 1.0 to 1.05 to 1.0 and, with REVERSE and INFINITE
                    // repeats, it pulses without end until onDestroyView cancels it.
                    val scaleX = ObjectAnimator.ofFloat(button, "scaleX", 1.0f, 1.05f, 1.0f)
                    val scaleY = ObjectAnimator.ofFloat(button, "scaleY", 1.0f, 1.05f, 1.0f)

                    // 时长 1 秒，无限往返缩放
                    duration = 1000
                    scaleX.repeatCount = ObjectAnimator.INFINITE
                    scaleY.repeatCount = ObjectAnimator.INFINITE
                    scaleX.repeatMode = ObjectAnimator.REVERSE
                    scaleY.repeatMode = ObjectAnimator.REVERSE

                    playTogether(scaleX, scaleY)
                }
            }
            // 开始动画
            payButtonAnimator?.start()
        }

        // 绑定滚动监听
        binding?.scrollView?.setOnScrollChangeListener(ScrollChangeListener(this))

    }

    override fun onPaySuccess(product: ProductEntity) {
        // 先刷新用户信息，再走父类的支付成功流程
        CoroutineLauncher.launch(lifecycleScope, null, { super.onPaySuccess(product) }) {
            PayUtils2.fetchUser()
        }
    }

    override fun onPayClickEvent(product: ProductEntity) {
        super.onPayClickEvent(product)
        // Runs the base handling first; the ?.invoke makes the report a no-op when no callback is
        // set. Source "home" with sku id 12 gives "from_home" and "p_12".
        PayUtils2.onPayResult?.invoke("pay_click", "from_$sourceFrom", "p_${product.sku.id}", 0)
    }

    override fun onPayFailedEvent(product: ProductEntity, channel: Int, errorCode: Int, msg: String) {
        super.onPayFailedEvent(product, channel, errorCode, msg)
        // The label carries only the error code: errorCode 5 gives "pay_fail_5"; the source and
        // sku are not included.
        PayUtils2.onPayResult?.invoke("fail", "pay_fail", "pay_fail_$errorCode", 0)
    }

    override fun onPaySuccessEvent(product: ProductEntity, index: Int) {
        super.onPaySuccessEvent(product, index)
        PayUtils2.onPayResult?.invoke("pay_success", "from_$sourceFrom", "p_${product.sku.id}", 0)
    }

    override fun payChanelConfig(): PayChanelConfig {
        // The single channel 1 in this list is the same value getPayChannel returns.
        return PayChanelConfig(
            mutableListOf(
                1
            )
        )
    }

    /**
     * 获取支付通道类型
     */
    override fun getPayChannel(): Int {
        return 1
    }

    override fun onFetchDataFailed() {
        // Clears the loading box that onViewCreated may have shown, even when the fetch fails.
        hideLoading()

    }

    override fun onFetchDataSuccess() {
        hideLoading()
        // Both texts read getCurSelectedProduct, so they are built only once the data has arrived.
        updatePriceHint()
        updateProtocolText()

    }

    /**
     * The product and index arguments are unused; both updates read the current selection again
     * themselves.
     */
    override fun onProductSelectChanged(product: ProductEntity, index: Int) {
        updatePriceHint()
        updateProtocolText()
    }

    override fun onLogin() {
        // Nothing happens while the fragment is detached. The callback is registered before
        // startOneKeyLogin so that events from this login reach it.
        activity?.let { f ->
            val help = object : WebBridgeHandler() {

                // 记录本次会话的登录方式
                var lastLoginType = ""


                override fun onOneKeyLoginStart() {
                    PayUtils2.onPayResult?.invoke("one_click_login", "one_ck", "one_ck", 0)
                }

                override fun onLoginTypeSelected(type: String) {
                    // 这里存下来，下面成功的时候要用
                    lastLoginType = type

                    if (type == "dire_open") {
                        // 如果点击了验证码登录，上报埋点
                        PayUtils2.onPayResult?.invoke("code_login", "code", "code", 0)

                    }

                }

                override fun onLoginSuccess(type: String) {
                    // --- SDK 核心流程 ---
                    PaySdk.onLoginSuccess()


                    // 1. 默认为一键登录的标识
                    var loginSource = type

                    // 2. 判断登录类型并拼接
                    if (type == "sms_login") {
                        // For "sms_login" the label becomes the selected type plus the suffix,
                        // e.g. "dire_open_sms_login", or "_sms_login" if no type was selected; any
                        // other type is reported unchanged.
                        loginSource = this.lastLoginType + "_" + type
                    }

                    // 上报登录成功埋点
                    PayUtils2.onPayResult?.invoke("login_ss", "source", loginSource, 2)

                    // A null user counts as not VIP and goes on to continuePayAfterLogin; a VIP
                    // user gets a toast and the host activity f is finished.
                    CoroutineLauncher.launch(lifecycleScope, null, null) {
                        // 登录成功后，手动检查一次VIP状态
                        val user = PayUtils2.fetchUser()
                        hideLoading()

                        if (user?.isVip == true) {
                            showToast(R.string.pzsjdk_str_pay_already_vip)
                            f.finish()
                        } else {
                            // 继续正常支付流程
                            continuePayAfterLogin()
                        }

                    }
                }

                override fun onLoginFailed(
                    type: String,
                    code: String,
                    reason: String,
                    msg: String
                ) {
                    // The base handling runs first, then the failure is reported as
                    // "<code>_<reason>".
                    super.onLoginFailed(type, code, reason, msg)
                    // 上报登录失败埋点
                    val reasonValue = "${code}_${reason}"
                    PayUtils2.onPayResult?.invoke("fail", "reason", reasonValue, 0)

                    // 1. 根据登录类型提示
                    if (type == "one_key_login") {
                        // 情况A：失败的是一键登录
                        showToast(R.string.pzsjdk_o_k_l_f_s_t_s_l)
                    } else {
                        // 情况B：针对具体的错误码提示

                        val msgRes = when (code + "_" + reason) {
                            "401_H4002" -> {
                                R.string.pzsjdk_v_c_e
                            }

                            "300_H3017" -> {
                                R.string.pzsjdk_b_f
                            }

                            "-1_net_err" -> {
                                // 网络错误
                                R.string.pzsjdk_l_p_f
                            }

                            else -> {
                                // 其他未知错误
                                R.string.pzsjdk_l_f
                            }

                        }

                        showToast(msgRes)
                    }
                }


            }

            // 2. 注册监听
            PhoneLoginHelper.setLoginCallBack(help)

            // 3. 触发登录
            PhoneLoginHelper.startOneKeyLogin(f)
        }
    }

    /**
     * 在主线程隐藏宿主页面的加载框
     */
    fun hideLoading() {
        (activity as? SubMultiProductsActivity)?.let {
            it.runOnUiThread {
                it.hideLoading()
            }
        }
    }

    /**
     * Does nothing once the fragment has no context.
     */
    fun showToast(resId: Int) {
        context?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }

    /**
     * 更新底部价格提示文字
     */
    fun updatePriceHint() {
        val product = getCurSelectedProduct() ?: return
        val isDisplay: Boolean = product.isSubProduct()
        if (isDisplay) {
            // The stored price is divided by 100. A whole-number value of 1990 gives "19.9", and
            // toPlainString keeps it out of exponent notation.
            val subscribePrice =
                BigDecimal.valueOf(product.sku.subscribePrice).divide(BigDecimal(100)).toPlainString()
            val mPeriod = product.getRenewalPeriod()

            val sku = product.sku

            // 1. 检查是否有试用信息
            val isDisplayTrial = try {
                val ext = sku.external
                if (ext.isNullOrEmpty()) null else JSONObject(ext).optInt("isDisplayTrialDays", 0)
            } catch (e: Exception) {
                null
            }

            var isTrialHint = false
            if (isDisplayTrial == 1) {
                // The trial hint needs every one of these checks to pass, plus a trial day count
                // that differs from the mapped one. For business type 2 with 30 trial days there
                // is no hint; with 14 days the hint shows. An unmapped type gives null, which
                // differs from any day count, so the hint shows.
                if (PayUtils2.isSubscription(sku) && sku.onTrial == 1 && sku.showPrice < sku.subscribePrice) {

                    // 准备映射表：业务类型 -> 试用天数
                    val targetTrialDaysMap = mapOf(
                        1 to 90,
                        2 to 30,
                        5 to 7
                    )

                    // 1. 获取当前Sku的“业务类型”对应的期望天数
                    val expectedDays = targetTrialDaysMap[sku.customBusinessType]

                    // 2. 获取Sku配置的实际试用天数
                    val realTrialDays = sku.trialDays
                    // 实际天数与期望天数不一致时才显示试用提示
                    isTrialHint = expectedDays != realTrialDays
                }
            }
            binding?.subRenewalPriceUnderProduct?.let { tv ->
                val text = if (isTrialHint) {
                    getString(
                        R.string.pay_string_renewal_with_trial_hint,
                        product.sku.trialDays.toString(),
                        subscribePrice,
                        mPeriod
                    )
                } else {
                    getString(
                        R.string.pay_string_renewal_hint,
                        subscribePrice,
                        mPeriod
                    )
                }
                tv.text = text
                tv.visibility = View.VISIBLE
            }
        } else {
            binding?.subRenewalPriceUnderProduct?.let { tv ->
                tv.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 更新协议区域
     */
    fun updateProtocolText() {
        // Exits early when the view is gone or no product is selected.
        val tv = binding?.tvProtocol ?: return
        val product = getCurSelectedProduct() ?: return
        val sVipService =
        getString(R.string.pzsjdk_pay_string_app_protocol_vip_service)

        val sRenewal = getString(R.string.pzsjdk_pay_string_app_protocol_renewal)

        if (product.isSubProduct()) {
            val fullText =
                getString(
                    R.string.pzsjdk_pay_srt_bottom_protocol_renewal,
                    sRenewal,
                    sVipService
                )
            val spannable = SpannableString(fullText)

            // indexOf finds the first occurrence. The format strings must contain the substituted
            // link texts, because -1 would give setSpan an invalid range.
            val posVip = fullText.indexOf(sVipService)
            val posRenew = fullText.indexOf(sRenewal)

            // 3. 直接 setSpan
            spannable.setSpan(
                PrivacyClickListener(
                    ContextCompat.getColor(
                        tv.context,
                        R.color.color_2782FF
                    )
                ), posVip, posVip + sVipService.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Each link gets its own span instance; one span object cannot cover two ranges.
            spannable.setSpan(
                ProtocolClickListener(
                    ContextCompat.getColor(
                        tv.context,
                        R.color.color_2782FF
                    )
                ), posRenew, posRenew + sRenewal.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            // A transparent highlight hides the tap flash on the links.
            tv.setHighlightColor(
                ContextCompat.getColor(
                    tv.context,
                    R.color.colorTranslate
                )
            )
            tv.text = spannable
            tv.setHighlightColor(
                ContextCompat.getColor(
                    tv.context,
                    R.color.colorTranslate
                )
            )

            // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
            tv.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // One-time products show only the service link, so only one span is placed.
            val renewalFalseText =
                getString(R.string.pzsjdk_pay_str_bottom_protocol_once, sVipService)
            val spannableVip = SpannableString(renewalFalseText)

            val posVip = renewalFalseText.indexOf(sVipService)


            // 3. 直接 setSpan
            spannableVip.setSpan(
                ServiceClickListener(
                    ContextCompat.getColor(
                        tv.context,
                        R.color.color_2782FF
                    )
                ), posVip, posVip + sVipService.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            tv.text = spannableVip
            tv.setHighlightColor(
                ContextCompat.getColor(
                    tv.context,
                    R.color.colorTranslate
                )
            )

            tv.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    // 协议点击监听器
    class PrivacyClickListener(@ColorInt color: Int) : ColorClickableSpan(color) {
        /**
         * The VIP service link in the renewal text calls PayUtils2.onRefresh.
         */
        override fun onClick(widget: View) {
            PayUtils2.onRefresh?.invoke()
        }
    }

    class ProtocolClickListener(@ColorInt color: Int) : ColorClickableSpan(color) {
        /**
         * The renewal link calls PayUtils2.onDismiss; both callbacks do nothing when unset.
         */
        override fun onClick(widget: View) {
            PayUtils2.onDismiss?.invoke()
        }
    }

    class ServiceClickListener(@ColorInt color: Int) : ColorClickableSpan(color) {
        /**
         * The service link in the one-time text also calls PayUtils2.onRefresh.
         */
        override fun onClick(widget: View) {
            PayUtils2.onRefresh?.invoke()
        }
    }

    override fun createSubAdapter(): SubBaseProductAdapter {
        return FirstPageProductAdapter()
    }

    override fun isUseLocalData(): Boolean {
        return true
    }

    /**
     * Re-syncs the status bar with the current scroll, because onStop forced the light style.
     */
    override fun onStart() {
        super.onStart()
        // 切换回来时，检查 ScrollY 是否需要恢复深色
        binding?.scrollView?.let { scroll ->
            updateStatusBarStyle(scroll.scrollY)
        }
    }

    /**
     * Caches the applied style so updateStatusBarStyle writes window flags only when the wanted
     * state changes.
     */
    var isLightStatusBar = true


    /**
     * 根据滚动距离动态更新状态栏样式
     */
    fun updateStatusBarStyle(scrollY: Int) {
        binding?.subPageVideo?.let { videoView ->
            // 以视频顶部的位置作为切换点
            val videoBottom = videoView.top
            val shouldBeLightStatusBar = scrollY > videoBottom

            if (isLightStatusBar != shouldBeLightStatusBar) {
                isLightStatusBar = shouldBeLightStatusBar

                if (isLightStatusBar) {
                    // 上滑滚过头后，变深色
                    activity?.window?.decorView?.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    binding?.subBack?.imageTintList =  ColorStateList.valueOf(Color.BLACK)
                } else {
                    // 下拉回到顶部，恢复白色
                    activity?.window?.decorView?.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    // A null tint brings back the drawable's own colours.
                    binding?.subBack?.imageTintList = null
                }
            }
        }
    }

    // 1. 用于管理按钮脉冲动画对象
    var payButtonAnimator: AnimatorSet? = null

    override fun isRemoveCountdownProduct(): Boolean {
        return false
    }
}
