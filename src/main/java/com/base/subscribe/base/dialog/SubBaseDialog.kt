/*
 * Base DialogFragment for a payment dialog. It takes a SKU list, either supplied through
 * setLocalDataInfoSkus or fetched with PaySdk.querySkus, and picks one product through
 * SkuDataHolder.findExitDialogSku. It binds that product's prices, renewal text, button label and
 * countdown to views looked up by fixed ids. A pay click may first pass through a renewal protocol
 * dialog and a login step, then goes to PaySdk.pay; results are sent to overridable event and
 * result hooks. State shared across these steps is mSkus, mProduct and the pending login product
 * and channel. showDialog only shows the dialog when findProduct succeeds, so SKUs must be
 * supplied before it is called.
 */
package com.base.subscribe.base.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.ProductDownTimeManager
import com.base.subscribe.manager.SkuDataHolder
import com.base.subscribe.utils.CountDownTimeUtils
import com.base.subscribe.utils.MyCountDownTimer
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import lifecycle.Analytics
import lifecycle.SystemUtils
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CommonUtils
import anim.LottieTextDelegate

/**
 * Base pay dialog.
 */
abstract class SubBaseDialog : DialogFragment() {

    /**
     * Every view field is nullable because a subclass layout may leave out any id; all uses go
     * through safe calls or safe casts, so a missing view is skipped.
     */
    var mCloseIcon: View? = null

    var mRenewalNotice: TextView? = null

    var mProductPrice: TextView? = null
    var mProductOriginPrice: TextView? = null
    var mProductRenewalPrice: TextView? = null
    var mProductDiscountPrice: TextView? = null
    var mProductDiscountPercent: TextView? = null
    var mPayButton: View? = null

    var mCountDown: View? = null

    var mRenewalCheckBox: View? = null

    var mPayButtonScript: View? = null

    /**
     * Built on the first pay click with renewal unchecked, then reused for later clicks.
     */
    var mProtocolDialog: SubBaseProtocolDialog? = null
    /**
     * Set by findProduct; null when mSkus is empty or no SKU matches.
     */
    var mProduct: ProductEntity? = null
    var mSource = ""

    /**
     * Candidate SKUs; setLocalDataInfoSkus and a successful fetchProduct replace the whole list.
     */
    private val mSkus: MutableList<Sku> = ArrayList()

    /**
     * Pay request saved by handlePay while the user is not logged in, replayed by
     * continuePayAfterLogin with loginChannel.
     */
    private var loginProductEntity: ProductEntity? = null
    private var loginChannel: Int = 0

    // ==================== 生命周期 & 初始化 ====================
    /** 构建 Dialog，隐藏标题栏，配置窗口，触发打开事件 */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ComponentDialog(requireContext(), R.style.DialogFragment)
        // The title feature is requested here, before the dialog gets any content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        initWindow(dialog)
        // Runs each time the dialog is built, so pay_show is reported once per creation rather
        // than once per click.
        onPageShowEvent()
        return dialog
    }

    /** 配置窗口的遮罩透明度、居中和沉浸式 */
    private fun initWindow(dialog: Dialog) {
        dialog.window?.apply {
            // DIALOG_DIM_AMOUNT is 0f, so the screen behind the dialog is not dimmed.
            setDimAmount(DIALOG_DIM_AMOUNT)
            setGravity(Gravity.CENTER)
            CommonUtils.applyImmersiveBars(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化通用 UI 元素，设置各项点击回调
        mCloseIcon = view.findViewById(R.id.sub_cancel)
        mRenewalNotice = view.findViewById(R.id.sub_renewal_notice)
        mProductPrice = view.findViewById(R.id.sub_price)
        mProductOriginPrice = view.findViewById(R.id.sub_origin_price)
        mProductRenewalPrice = view.findViewById(R.id.sub_renewal_price)
        mProductDiscountPrice = view.findViewById(R.id.sub_discount_price)
        mProductDiscountPercent = view.findViewById(R.id.sub_discount_percent)
        mPayButton = view.findViewById(R.id.sub_bt_pay)
        mRenewalCheckBox = view.findViewById(R.id.sub_renewal_check_box)
        mCountDown = view.findViewById(R.id.sub_countDown)
        mPayButtonScript = view.findViewById(R.id.sub_bt_pay_script)
        // If no SKUs were supplied, fetch them and bind once they arrive; on failure the dialog is
        // dismissed with state loss allowed, since the coroutine may finish after the state is
        // saved.
        if (mSkus.isEmpty()) {
            // 本地没数据，那就先拉取一次
            fetchProduct(
                {
                    setProductInfo()
                }, {
                    dismissAllowingStateLoss()
                })
        } else {
            setProductInfo()
        }
        mPayButton?.apply {
            CommonUtils.setOnSafeClickListener(this) {
                // mProduct is read at click time, so a click before a product is bound does
                // nothing.
                mProduct?.let { clickPay(it) }
            }
        }

        mCloseIcon?.apply {
            CommonUtils.setOnSafeClickListener(this) {
                // 点击关闭弹窗
                dismiss()
            }
        }
    }

    // ==================== 弹窗 UI 显示 & 事件监听 ====================
    /** 对外能力：传入 Manager 安全地 show Dialog（findProduct → safelyShowDialog） */
    fun showDialog(manager: FragmentManager, onFail: (() -> Unit)? = null) {
        val product = findProduct()
        if (product == null) {
            onFail?.invoke()
            return
        }
        // Returns early when this instance is already showing.
        if (dialog?.isShowing == true) return
        // The tag is the concrete subclass's simple name, so a manager holds at most one dialog
        // per subclass.
        safelyShowDialog(manager, this::class.java.simpleName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    private fun safelyShowDialog(manager: FragmentManager, tag: String) {
        // Does not show when a fragment with the same tag exists, or when the manager has saved
        // its state or is destroyed, because committing then would throw; in those cases showing
        // is skipped without any callback.
        if (manager.findFragmentByTag(tag) != null) return
        if (!manager.isStateSaved && !manager.isDestroyed) {
            show(manager, tag)
        }
    }

    // ==================== 价格展示 ====================
    /** 入口方法：查找商品 → 加载定价 → 设定价格文本 → 处理续费逻辑 → 从 external 读取按钮文本 → 启动倒计时 */
    private fun setProductInfo() {
        // Re-runs the lookup so mProduct matches the current mSkus; with no product the apply
        // block is skipped, but onProductInfoBound still runs.
        findProduct()
        // Sku amounts are integer cents divided by 100 and truncated; for example, price 1999 and
        // showPrice 999 give origin 19.99 and difference 10.00, and the shown price is 9.99
        // because 999 % 100 is 99, while showPrice 1000 gives scale 0 and displays 10.
        mProduct?.apply {
            // 基础价格
            val originPrice = BigDecimal(
                this.sku.price
            ).divide(BigDecimal(100), 2, RoundingMode.DOWN)

            // 差价
            val discountPrice = BigDecimal(
                this.sku.price - this.sku.showPrice
            ).divide(BigDecimal(100), 2, RoundingMode.DOWN)

            // 是否小数点后面有数据
            val isHaveDecimalPoint = this.sku.showPrice % 100 > 0

            // 展示的价格
            val showPrice = BigDecimal(
                this.sku.showPrice
            ).divide(BigDecimal(100), if (isHaveDecimalPoint) 2 else 0, RoundingMode.DOWN)
            // subscribePrice is converted like the origin price. The percent that follows is the
            // shown price over the origin price, not the discount: 9.99 / 19.99 rounds HALF_UP to
            // 0.50, then ×100 and scale 0 give 50.
            val renewalPrice = BigDecimal(this.sku.subscribePrice).divide(BigDecimal(100), 2, RoundingMode.DOWN)


            // 折扣百分比
            val discountPercent = showPrice.divide(originPrice, 2, RoundingMode.HALF_UP)
                .multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP)

            // 续费周期文案
            val renewalPeriod = if (this.sku.days == -1 || this.sku.days == 0) {
                ""
            } else {
                // Days of -1 or 0 give an empty period, so the renewal price text ends in a bare
                // "/".
                this.renewalPeriod
            }

            // 设定价格文本
            mProductPrice?.text = showPrice.toPlainString()
            mProductOriginPrice?.text = originPrice.toPlainString()
            mProductDiscountPrice?.text = discountPrice.toPlainString()
            mProductDiscountPercent?.text = discountPercent.toPlainString()
            // Subscription products show the renewal price, notice and agreement checkbox; other
            // products hide them with GONE so they take no space.
            if (this.isSubProduct) {
                mProductRenewalPrice?.apply {
                    visibility = View.VISIBLE
                }
                mRenewalNotice?.apply {
                    visibility = View.VISIBLE
                }
                mProductRenewalPrice?.text = "${renewalPrice.toPlainString()}/$renewalPeriod"
                mRenewalNotice?.text = getRenewalNotice(renewalPrice.toPlainString(), renewalPeriod)
                mRenewalCheckBox?.apply {
                    visibility = View.VISIBLE
                }
            } else {
                mProductRenewalPrice?.visibility = View.GONE
                mRenewalNotice?.visibility = View.GONE
                mRenewalCheckBox?.apply {
                    visibility = View.GONE
                }
            }

            // 外部自定义处理
            this.external?.let {
                // A blank or null btnTag hides the tag view; the text is set only when that view
                // is a TextView, so other view types only change visibility.
                if (it.btnTag.isNullOrBlank()) {
                    mPayButtonScript?.visibility = View.GONE
                } else {
                    mPayButtonScript?.visibility = View.VISIBLE
                    (mPayButtonScript as? TextView)?.text = it.btnTag
                }
            } ?: run {
                mPayButtonScript?.visibility = View.GONE
            }
            // Falls back to the default label both when there is no external config and when
            // btnText is blank.
            val showPriceButtonText = this.external?.btnText?.ifBlank {
                getString(R.string.string_sub_at_once)
            } ?: getString(R.string.string_sub_at_once)
            mPayButton?.apply {
                if (this is TextView) {
                    text = showPriceButtonText
                } else if (this is LottieAnimationView) {
                    runCatching {
                        setFontAssetDelegate(object : FontAssetDelegate() {
                            override fun fetchFont(fontFamily: String): Typeface {
                                val bold = Typeface.DEFAULT_BOLD
                                return bold
                            }
                        })
                        val button = (this as LottieAnimationView)
                        val textDelegate = LottieTextDelegate(button)
                        textDelegate.setText(showPriceButtonText)
                        button.setTextDelegate(textDelegate)
                    }

                }
            }


            // The countdown view is hidden once the product's countdown for this page has ended;
            // otherwise it is shown and the timer started.
            if (isDownTimeFinished()) {
                // 倒计时结束
                mCountDown?.visibility = View.GONE
            } else {
                mCountDown?.visibility = View.VISIBLE
                startCountDown(this)
            }
        }
        onProductInfoBound()
    }

    /**
     * 启动倒计时
     * 根据商品剩余时间创建计时器并展示在 TextView 上
     */
    private fun startCountDown(product: ProductEntity) {
        // The view lifecycle is captured up front; every timer callback checks it through
        // isViewGone and returns, so ticks after the view is destroyed do not touch views or fire
        // onCountDownEnd.
        val viewLifecycle = viewLifecycleOwnerLiveData.value?.lifecycle
        // The timer tag arrives in a callback; the remaining time comes from
        // ProductDownTimeManager using that tag and the external interval, which defaults to 0
        // when there is no external config.
        PaySdkManager.getTimerTag(product.sku, bindProductPage()) { mTimerTag ->
            val remaindTime = ProductDownTimeManager.getAllRemainderTime(
                mTimerTag,
                product.external?.interval ?: 0
            )
            val timer = MyCountDownTimer(remaindTime, 10)
            timer.start(object : MyCountDownTimer.DefaultTimerCallBack() {
                override fun onTick(mTime: Long) {
                    if (isViewGone(viewLifecycle)) return
                    (mCountDown as? TextView)?.text = CountDownTimeUtils.getCountDownTimeStr(mTime)
                }

                override fun onFinish() {
                    if (isViewGone(viewLifecycle)) return
                    onCountDownEnd()
                }

                override fun onStart(startTimes: Long) {
                    super.onStart(startTimes)
                    if (isViewGone(viewLifecycle)) return
                    (mCountDown as? TextView)?.text = CountDownTimeUtils.getCountDownTimeStr(startTimes)
                }
            })
        }
    }

    fun handlePay(product: ProductEntity) {
        val payChannel: Int = getPayChannel()
        val initListener = SubInitManager.initListener
        // With no initListener the user is treated as logged out, so the pay request is saved and
        // onLogin is called.
        if (initListener != null && initListener.isLogin()) {
            doPay(product, payChannel)
        } else {
            // 记下来登陆
            loginProductEntity = product
            loginChannel = payChannel
            onLogin()
        }
    }

    fun clickPay(product: ProductEntity) {
        // 发埋点
        onPayClickEvent(product)
        // Renewal agreement is read from a CheckBox's checked state, else from the view's selected
        // state, and counts as given when there is no such view at all.
        val renewalCheckBox: CheckBox? = mRenewalCheckBox as? CheckBox
        val isChecked: Boolean =
            renewalCheckBox?.isChecked ?: mRenewalCheckBox?.isSelected ?: true
        if (product.isSubProduct) {
            if (isChecked) {
                handlePay(product)
            } else {
                // The protocol dialog's confirm marks the agreement view (checked or selected)
                // before paying, so later clicks skip the dialog; if createRenewalProtocolDialog
                // returns null, nothing is shown and no payment starts.
                if (mProtocolDialog == null) {
                    createRenewalProtocolDialog()?.apply {
                        onConfirm = {
                            val checkBox = mRenewalCheckBox as? CheckBox
                            checkBox?.let { it.isChecked = true } ?: run {
                                mRenewalCheckBox?.isSelected = true
                            }
                            handlePay(product)
                        }
                        mProtocolDialog = this
                    }
                }
                mProtocolDialog?.show(childFragmentManager, "DialogProtocolDialog")
            }
        } else {
            handlePay(product)
        }
    }

    /**
     * 查找商品
     */
    fun findProduct(): ProductEntity? {
        // An empty mSkus gives null without consulting SkuDataHolder; the result is also stored in
        // mProduct.
        mProduct = if (mSkus.isEmpty()) {
            null
        } else {
            SkuDataHolder.findExitDialogSku(
                bindProductPage(),
                mSkus, payChanelConfig()
            )
        }
        return mProduct
    }

    /**
     * 处理支付调用
     */
    private fun doPay(
        product: ProductEntity, channel: Int
    ) {
        val sku = product.getPaySku(channel)
        // When the product has no SKU for this channel, nothing happens and no success or failure
        // hook fires.
        sku ?: return
        // Without an attached activity the payment is not started.
        activity?.apply {
            PaySdk.pay(this, sku, payCustomParam(), paySuccess = {
                val initLis = SubInitManager.initListener
                if (initLis != null && initLis.isCheckVipByXHService()) {
                    UserManager.fetchUserInfo { userinfo ->
                        if (product.isConsumeProduct || (userinfo?.isVip == true)) {
                            Toast.makeText(
                                this,
                                R.string.str_vip_pay_suc,
                                Toast.LENGTH_SHORT
                            ).show()
                            onPaySuccessEvent(product, channel)
                            onPaySuccess(product)
                        } else {
                            //检查用户是否是会员
                            val userInfoError =
                                this@SubBaseDialog.getString(R.string.string_pay_qurey_user_info_error)
                            onPayFailedEvent(
                                product,
                                channel,
                                -1,
                                userInfoError
                            )
                            onPayFailed(
                                -1,
                                userInfoError
                            )
                        }
                    }
                } else {
                    // 无法校验 vip 状态，默认都是 vip
                    Toast.makeText(
                        this, R.string.str_vip_pay_suc, Toast.LENGTH_SHORT
                    ).show()
                    onPaySuccessEvent(product, channel)
                    onPaySuccess(product)
                }
            }, payFail = { _, code, msg: String? ->
                val tipMsgId = if (code == -2) {
                    // 取消支付
                    R.string.sub_str_vip_pay_cancel
                } else {
                    // 支付失败
                    R.string.str_vip_pay_error
                }
                Toast.makeText(
                    this, tipMsgId, Toast.LENGTH_SHORT
                ).show()
                onPayFailedEvent(product, channel, code, msg ?: "")
                onPayFailed(code, msg ?: "")
            })
        }
    }

    /**
     * Reuses the channel captured at handlePay time rather than reading getPayChannel again.
     */
    fun continuePayAfterLogin() {
        // 继续支付
        loginProductEntity?.let {
            doPay(it, loginChannel)
        }
    }

    // ==================== 业务定制（子类覆写） ====================
    /** 支付透传字段（默认为空） */
    open fun payCustomParam(): Map<String, Any>? = null

    /** 网络拉取商品 */
    fun fetchProduct(callback: (() -> Unit)? = null, onFail: (() -> Unit)? = null) {
        // Runs in the fragment's lifecycleScope; any exception or a null list ends in onFail,
        // while an empty list still replaces mSkus and calls callback.
        lifecycleScope.launch {
            runCatching {
                AppLogger.debug(TAG, "弹窗商品网络请求")
                val isAutoQueryThirdSku =
                    PaySdkManager.isNeedQueryThirdSku(payChanelConfig().supportPayChanelList)
                AppLogger.debug(TAG, "isAutoQueryThirdSku = $isAutoQueryThirdSku")
                var netList = PaySdk.querySkus(
                    bindProductPage(),
                    isAutoQueryThirdSku
                )
                // If any returned SKU lacks its third-party SKU, the query runs once more with
                // third-party lookup and that result replaces the first, even when it is null.
                if (isAutoQueryThirdSku && netList?.isNotEmpty() == true) {
                    // 如果没拿到 3 方 sku 再次请求
                    var needQuert = false
                    for (skuItem in netList) {
                        if (SkuDataHolder.isThirdSkuNull(skuItem)) {
                            needQuert = true
                            AppLogger.info(
                                TAG,
                                "存在 3 方商品 [${skuItem.name}] thirdSku 为 null，再次拉取一次商品"
                            )
                            break
                        }
                    }
                    if (needQuert) {
                        AppLogger.info(
                            TAG,
                            "触发再次拉取商品"
                        )
                        val subList = PaySdk.querySkus(
                            bindProductPage(),
                            true
                        )
                        netList = subList
                        AppLogger.info(
                            TAG,
                            "再次拉取商品，结束"
                        )
                    }
                }
                AppLogger.debug(TAG, "netList = $netList")
                netList
            }.getOrNull()?.run {
                mSkus.clear()
                mSkus.addAll(this)
                callback?.invoke()
            } ?: onFail?.invoke()
        }
    }

    /**
     * May return null; clickPay then shows no protocol dialog.
     */
    abstract fun createRenewalProtocolDialog() : SubBaseProtocolDialog ?

    abstract fun payChanelConfig(): PayChanelConfig

    /**
     * Page key passed to the SKU query, product lookup, timer tag and countdown status, so all of
     * them must agree on it.
     */
    abstract fun bindProductPage(): String

    /** 登陆方法 */
    abstract fun onLogin()

    /**
     * A null or empty list is ignored, keeping any SKUs already held.
     */
    fun setLocalDataInfoSkus(skuList: List<Sku>?) {
        if (skuList.isNullOrEmpty()) return
        mSkus.clear()
        mSkus.addAll(skuList)
    }

    /**
     * Uses the bound product's SKU channel, or 0 when no product is bound.
     */
    open fun getPayChannel(): Int {
        return mProduct?.sku?.payChannel ?: 0
    }

    /** 续费文案（默认拼接价格和周期） */
    open fun getRenewalNotice(renewalPrice: String, period: String): String {
        // Uses the application held by CommonUtils; the !! throws if it has not been set.
        return CommonUtils.application!!.resources.getString(
            R.string.string_renewal_hint,
            renewalPrice,
            period
        )
    }

    /** 倒计时是否已结束 */
    fun isDownTimeFinished(): Boolean {
        // False when no product is bound, which makes setProductInfo treat the countdown as still
        // running.
        return mProduct?.isDownTimeFinished(bindProductPage()) == true
    }

    /** 是否是续费订阅 */
    fun isRenewalProduct(): Boolean {
        return mProduct?.isSubProduct == true
    }

    // ==================== 回调 ====================
    /** 弹窗被销毁时的回调 */
    var onDismissListener: (() -> Unit)? = null

    /** Dialog 展示时触发 */
    open fun onPageShowEvent() {
        // 定义当前页面打开事件

        AppLogger.log("XhReport", "event = pay_show")
        // Reported only from the main process, so other processes log the event but do not send
        // it.
        if (SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) {
            Analytics.report("pay_show", null, false)
        }
    }

    /** Dialog 元素绑定完成时触发 */
    open fun onProductInfoBound() {

    }

    /** Dialog 购买按钮点击时触发 */
    open fun onPayClickEvent(product: ProductEntity) {
        // 定义 购买按钮点击事件
        AppLogger.log("XhReport", "event = pay_click")
        if (SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) {
            Analytics.report(
                "pay_click", null, false
            )
        }
    }

    /** 支付成功事件 */
    open fun onPaySuccessEvent(product: ProductEntity, channel: Int) {
        // 定义支付成功事件
        CommonUtils.reportPaySuccess(channel)
    }

    /** 支付成功 */
    open fun onPaySuccess(product: ProductEntity) {}

    /** 支付失败 */
    open fun onPayFailedEvent(product: ProductEntity, channel: Int, code: Int, msg: String) {
        // 定义支付失败事件
    }

    /** 支付失败 */
    open fun onPayFailed(code: Int, msg: String) {}

    /**
     * 倒计时结束后的逻辑
     */
    open fun onCountDownEnd() {}


    companion object {
        private var DIALOG_DIM_AMOUNT: Float = 0f

        /**
         * javaClass here is the companion object's class, so TAG is Companion rather than the
         * subclass name.
         */
        private val TAG = javaClass.simpleName
    }

}
