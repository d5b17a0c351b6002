/*
 * Shows a retention offer dialog for one product picked from a list of SKUs, lets the user pay for
 * it, and reports the outcome through overridable hooks and an OnPayCallBack. A caller fills
 * exitSkus, usually through fetchExitProduct, and then calls showDialog, which shows the dialog
 * only when findExitProduct picks a product. onViewCreated then binds the views, adds any preset
 * SKUs, fetches again if the list is still empty, and calls setProductInfo to fill in prices,
 * button text and a countdown. A pay click runs clickPay, then handlePay, then doPay. For a
 * subscription product whose renewal box is unticked, a renewal agreement dialog comes first, and
 * a user who is not logged in is sent to login, which subclasses finish by calling
 * continuePayAfterLogin. exitProduct is shared state: each findExitProduct call refreshes it, and
 * the click handler and status getters read it.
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
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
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
import com.airbnb.lottie.FontAssetDelegate as FontDelegate
import anim.LottieTextDelegate
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CommonUtils
import kotlinx.coroutines.launch
import lifecycle.Analytics
import lifecycle.SystemUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 挽留弹窗页
 */
abstract class SubBaseRetainDialog : DialogFragment() {

    var mSource: String = ""

    /**
     * 错失商品
     */
    var exitProduct: ProductEntity? = null

    /**
     * 错失商品
     */
    internal val exitSkus: MutableList<Sku> = mutableListOf()

    /**
     * 登录成功后续的商品
     */
    private var loginProductEntity: ProductEntity? = null
    /**
     * Set together with loginProductEntity when payment has to wait for login, and reused by
     * continuePayAfterLogin instead of calling getPayChannel again; neither field is cleared after
     * the payment starts.
     */
    private var loginChannel: Int = 0

    /**
     * These view fields are looked up in onViewCreated and stay null when the subclass layout
     * lacks the id, so every use goes through safe calls; this one receives the saving (price
     * minus showPrice), not a price.
     */
    var mProductDiscountPrice: TextView? = null
    var mProductPrice: TextView? = null
    var mProductOriginPrice: TextView? = null
    var mProductDiscountPercent: TextView? = null
    var mPayButton: View? = null
    var mCloseIcon: View? = null
    var mProductRenewalPrice: TextView? = null
    var mRenewalNotice: TextView? = null
    /**
     * May be a CheckBox or any other View; for a plain View its selected state counts as ticked,
     * and clickPay treats a missing view as ticked.
     */
    var mRenewalCheckBox: View? = null
    /**
     * Text is written only when this is a TextView; any other view type only has its visibility
     * toggled.
     */
    var mCountDown: View? = null
    /**
     * Created on the first unticked subscription pay click and then reused for every later one.
     */
    var mProtocolDialog: SubBaseProtocolDialog? = null

    /**
     * Shows external.btnTag as text when it is a TextView; it is hidden when the tag is blank or
     * external is null.
     */
    var mPayButtonScript: View? = null

    /**
     * 支付回调
     */
    var payCallBack: OnPayCallBack? = null
    /**
     * Invoked after every dismissal, whether it comes from the close icon, a failed product fetch
     * or any other dismiss.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * Builds the dialog with the DialogFragment style, sets up its window, and fires the page-show
     * event each time the dialog is created, including when the fragment is recreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppLogger.debug(TAG, "onCreateDialog")
        val dialog = ComponentDialog(
            requireContext(), R.style.DialogFragment
        )
        // Window features must be requested before content is set on the dialog, which
        // DialogFragment does later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        initWindow(dialog)
        onPageShowEvent()
        return dialog
    }

    private fun initWindow(dialog: Dialog) {
        dialog.window?.apply {
            // A dim amount of 0 leaves the content behind the dialog undimmed.
            setDimAmount(RETAIN_DIALOG_DIM_AMOUNT)
            setGravity(Gravity.CENTER)
            CommonUtils.applyImmersiveBars(this)
        }
    }

    /**
     * Calls super first so the fragment is removed before the external listener reacts.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the views, merges preset SKUs into exitSkus, then either binds product info
        // directly or fetches SKUs first.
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

        // Presets are added to whatever exitSkus already holds from an earlier fetch, and
        // findExitProduct then picks from the combined list.
        exitSkus.addAll(getPresetProducts())

        // When the list is still empty, a successful fetch binds the product info; a failed fetch
        // closes the dialog. A fetch that succeeds with an empty list still calls setProductInfo,
        // which then finds no product and binds nothing.
        if (exitSkus.isNullOrEmpty()) {
            fetchExitProduct(callback = this::setProductInfo) {
                // 网络获取失败关闭弹窗
                dismiss()
            }
        } else {
            setProductInfo()
        }

        // 点击支付
        mPayButton?.let {
            CommonUtils.setOnSafeClickListener(it) {
                // Reads exitProduct at click time, so the click does nothing when no product has
                // been picked.
                exitProduct?.let(this::clickPay)
            }
        }

        // 点击关闭
        mCloseIcon?.let {
            CommonUtils.setOnSafeClickListener(it) { dismiss() }
        }
    }

    /**
     * Called only while mProtocolDialog is null; clickPay then replaces the dialog's onConfirm
     * with its own action.
     */
    abstract fun createRenewalProtocolDialog(): SubBaseProtocolDialog

    /**
     * 显示dialog
     */
    fun showDialog(manager: FragmentManager, onFail: (() -> Unit)? = null) {
        // exitSkus must already be filled here, because preset SKUs are only added later in
        // onViewCreated.
        if (findExitProduct() != null) {
            // A repeat call while the dialog is showing is ignored.
            if (dialog?.isShowing == true) {
                return
            }
            // The tag is the subclass's simple name, so at most one instance of each subclass is
            // added to a manager.
            val dialogTag = javaClass.simpleName
            safelyShowDialog(manager, dialogTag)
        } else {
            // onFail runs only when no product is found; a show skipped because of the manager's
            // state calls nothing.
            onFail?.invoke()
        }
    }

    /**
     * 绑定商品页
     */
    abstract fun onBindProductPage(): String

    /**
     * 预设商品
     */
    open fun getPresetProducts(): List<Sku> {
        // An empty list makes onViewCreated fetch the SKUs from the network.
        return emptyList()
    }

    /**
     * 支付通道配置
     */
    abstract fun payChanelConfig(): PayChanelConfig

    /**
     * show commits a fragment transaction, which throws IllegalStateException after state is
     * saved; this method instead does nothing in that case, when the manager is destroyed, or when
     * the tag is already present.
     */
    private fun safelyShowDialog(manager: FragmentManager, tag: String) {
        if (manager.findFragmentByTag(tag) != null) {
            return
        }
        if (!manager.isStateSaved && !manager.isDestroyed) {
            show(manager, tag)
        }
    }

    /**
     * 设置商品信息
     */
    private fun setProductInfo() {
        // Amounts are in hundredths and are divided by 100 with truncation: with price 1999 and
        // showPrice 999, the original price reads 19.99 and the saving 10.00.
        findExitProduct()?.let { exitProduct ->
            // 商品价格
            val productValue = BigDecimal(exitProduct.sku.price)
                .divide(BigDecimal(100), 2, RoundingMode.DOWN)

            // 优惠金额
            val disparityValue = BigDecimal(exitProduct.sku.price - exitProduct.sku.showPrice)
                .divide(BigDecimal(100), 2, RoundingMode.DOWN)

            // 优惠后价格
            var scale = 0
            // Two decimals are kept only when showPrice has cents: 999 shows as 9.99, while 1000
            // shows as 10.
            if (exitProduct.sku.showPrice % 100 > 0) {
                scale = 2
            }
            val discountValue = BigDecimal(exitProduct.sku.showPrice)
                .divide(BigDecimal(100), scale, RoundingMode.DOWN)

            // 续费价格
            val renewalsValue = BigDecimal(exitProduct.sku.subscribePrice)
                .divide(BigDecimal(100), 2, RoundingMode.DOWN)

            // 百分比
            val returnRate =
                discountValue.divide(productValue, 2, RoundingMode.HALF_UP).multiply(BigDecimal(100))
                    .setScale(0, RoundingMode.HALF_UP).toPlainString()

            // 续费周期
            val renewalPeriod = if (exitProduct.sku.days != -1 && exitProduct.sku.days != 0) {
                // Days of -1 or 0 produce an empty period, so the renewal text ends with a bare
                // slash.
                exitProduct.renewalPeriod
            } else {
                ""
            }

            // Despite its name, discountPrice holds the renewal amount text.
            val discountPrice: String = renewalsValue.toPlainString()
            mProductPrice?.text = discountValue.toPlainString()
            mProductOriginPrice?.text = productValue.toPlainString()
            mProductDiscountPrice?.text = disparityValue.toPlainString()
            // returnRate is the discounted price as a share of the original, not the saving: 9.99
            // / 19.99 rounds to 0.50, which times 100 gives 50.
            mProductDiscountPercent?.text = returnRate

            // 续费内容
            if (exitProduct.isSubProduct()) {
                // Only subscription products show the renewal price, the notice and the agreement
                // box.
                mProductRenewalPrice?.isVisible = true
                mRenewalNotice?.isVisible = true
                mProductRenewalPrice?.text = discountPrice + "/" + renewalPeriod
                mRenewalNotice?.text = getRenewalNotice(discountPrice, renewalPeriod!!)
                mRenewalCheckBox?.isVisible = true
            } else {
                mProductRenewalPrice?.isVisible = false
                mRenewalNotice?.isVisible = false
                mRenewalCheckBox?.isVisible = false
            }

            // The let block always yields Unit, so the apply branch runs only when external is
            // null.
            exitProduct.external?.let {
                if (it.btnTag.isNullOrBlank()) {
                    mPayButtonScript?.isVisible = false
                } else {
                    mPayButtonScript?.isVisible = true
                    if (mPayButtonScript is TextView) {
                        (mPayButtonScript as TextView).text = it.btnTag
                    }
                }
            } ?: apply {
                mPayButtonScript?.isVisible = false
            }

            // A blank or missing btnText falls back to the string_sub_at_once resource.
            val buttonStr = exitProduct.external?.btnText?.takeIf {
                it.isNotBlank()
            } ?: getString(R.string.string_sub_at_once)
            if (mPayButton is TextView) {
                (mPayButton as TextView).text = buttonStr
            } else if (mPayButton is LottieAnimationView) {
                // Any failure while setting the Lottie font or text is swallowed, and the
                // animation keeps its built-in text.
                runCatching {
                    (mPayButton as LottieAnimationView).run {
                        // Every font family the animation asks for is answered with the default
                        // bold typeface.
                        setFontAssetDelegate(object : FontDelegate() {
                            override fun fetchFont(fontFamily: String): Typeface {
                                return Typeface.DEFAULT_BOLD
                            }
                        })
                        setTextDelegate(LottieTextDelegate(mPayButton as LottieAnimationView).apply {
                            setText(buttonStr)
                        })
                    }
                }
            }

            // 商品倒计时结束
            if (exitProduct.isDownTimeFinished(onBindProductPage())) {
                // A finished countdown hides the countdown view; otherwise a timer starts for this
                // product.
                mCountDown?.isVisible = false
            } else {
                mCountDown?.isVisible = true
                startCountDown(exitProduct)
            }
        }
        // Runs even when no product was found, so overrides must handle exitProduct being null.
        onProductInfoBound()
    }

    /**
     * 绑定商品信息
     */
    open fun onProductInfoBound() {}

    /**
     * 开始执行倒计时
     */
    private fun startCountDown(exitProduct: ProductEntity) {
        // Captures the current view lifecycle; if the view is later recreated, ticks from this
        // timer stop updating because the captured lifecycle is destroyed.
        val viewLifecycle = viewLifecycleOwnerLiveData.value?.lifecycle
        // The remaining time is computed from the SKU this callback supplies, with the product's
        // external interval defaulting to 0.
        PaySdkManager.getTimerTag(exitProduct.sku, onBindProductPage()) { sku ->
            val allRemainderTime = ProductDownTimeManager.getAllRemainderTime(
                sku,
                exitProduct.external?.interval ?: 0
            )
            MyCountDownTimer(allRemainderTime, 10).start(object :
                MyCountDownTimer.DefaultTimerCallBack() {
                override fun onTick(times: Long) {
                    // The timer is not stopped when the view goes away; its callbacks just return
                    // without touching views.
                    if (isViewGone(viewLifecycle)) return
                    (mCountDown as? TextView)?.let {
                        it.text = CountDownTimeUtils.getCountDownTimeStr(times)
                    }
                }

                override fun onStart(startTimes: Long) {
                    super.onStart(startTimes)
                    if (isViewGone(viewLifecycle)) return
                    (mCountDown as? TextView)?.let {
                        it.text = CountDownTimeUtils.getCountDownTimeStr(startTimes)
                    }
                }

                override fun onFinish() {
                    if (isViewGone(viewLifecycle)) return
                    // onCountDownEnd is reached only while the captured view lifecycle is still
                    // alive.
                    onCountDownEnd()
                }

            })
        }
    }

    /**
     * Reads resources through SubInitManager.appContext rather than the fragment's own context.
     */
    open fun getRenewalNotice(renewalPrice: String, period: String): String {
        return SubInitManager.appContext.resources.getString(R.string.string_renewal_hint, renewalPrice, period)
    }

    /**
     * 支付通道
     */
    open fun getPayChannel(): Int {
        // Falls back to channel 0 when there is no product or SKU.
        return exitProduct?.sku?.payChannel ?: 0
    }

    /**
     * 点击支付
     */
    fun clickPay(product: ProductEntity) {
        // 点击支付事件
        onPayClickEvent(product)

        // 是否续费
        val isChecked = mRenewalCheckBox?.let {
            (it as? CheckBox)?.isChecked ?: it.isSelected
        } ?: true

        // A subscription product pays directly only when the renewal box is ticked;
        // non-subscription products always pay directly.
        if (product.isSubProduct()) {
            if (isChecked) {
                // 直接支付
                handlePay(product)
            } else {
                // 未勾选续费协议，弹出协议弹窗
                if (mProtocolDialog == null) {
                    // The confirm action ticks the box and pays with the product captured on this
                    // first creation; later clicks reuse the same dialog and action.
                    mProtocolDialog = createRenewalProtocolDialog().apply {
                        onConfirm = {
                            (mRenewalCheckBox as? CheckBox)?.let { it.isChecked = true }
                                ?: run { mRenewalCheckBox?.isSelected = true }
                            // 点击继续支付
                            handlePay(product)
                        }
                    }
                }
                // Shown in the child fragment manager, with no check for an instance already
                // showing.
                mProtocolDialog?.show(childFragmentManager, "RetainProtocolDialog")
            }
        } else {
            // 直接支付
            handlePay(product)
        }
    }

    /**
     * 实际支付
     */
    fun handlePay(product: ProductEntity) {
        // The channel is read before the login check, so a payment deferred by login uses the
        // channel chosen at click time.
        val payChanel = getPayChannel()
        // A null initListener counts as not logged in.
        if (SubInitManager.initListener?.isLogin() == true) {
            doPay(product, payChanel)
        } else {
            // Stores the pending payment; the subclass must call continuePayAfterLogin after a
            // successful login to resume it.
            this.loginProductEntity = product
            this.loginChannel = payChanel

            // 需要先登录再进行支付
            onLogin()
        }
    }

    abstract fun onLogin()

    /**
     * 继续登录后付费
     */
    fun continuePayAfterLogin() {
        // Does nothing when no payment was deferred; because the stored product stays, each later
        // call starts another payment.
        loginProductEntity?.let {
            doPay(it, loginChannel)
        }
    }

    /**
     * 执行付费步骤
     */
    private fun doPay(exitProduct: ProductEntity, payChanel: Int) {
        // Returns silently, with no failure callback, when the product has no SKU for the channel
        // or the fragment is detached.
        val sku = exitProduct.getPaySku(payChanel) ?: return
        val activity = activity ?: return
        // On failure, code -2 shows the cancel toast and any other code shows the error toast.
        // Both paths report the event before the callback, and a null message is passed on as an
        // empty string.
        PaySdk.pay(activity, sku, paySuccess = {
            // 检查是否需要查询用户是 vip 还是非 vip
            val isCheckVipStatus = SubInitManager.initListener?.isCheckVipByXHService() == true
            if (isCheckVipStatus) {
                // 需要查询用户订阅状态
                UserManager.fetchUserInfo {
                    // A null user or a non-VIP result after a completed payment is reported as a
                    // failure with code -1.
                    if (it?.isVip == true) {
                        // 有订阅
                        Toast.makeText(activity, R.string.str_vip_pay_suc, Toast.LENGTH_SHORT).show()
                        onPaySuccessEvent(exitProduct, payChanel)
                        onPaySuccess(exitProduct)
                    } else {
                        // 无订阅
                        val msg = getString(R.string.string_pay_qurey_user_info_error)
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        onPayFailedEvent(exitProduct, payChanel, -1, msg)
                        onPayFailed(-1, msg)
                    }
                }
            } else {
                // 无需查询，直接视为付费成功
                Toast.makeText(activity, R.string.str_vip_pay_suc, Toast.LENGTH_SHORT)
                    .show()
                // When no VIP check is configured, a successful SDK payment counts as success.
                onPaySuccessEvent(exitProduct, payChanel)
                onPaySuccess(exitProduct)
            }
        }, payFail = { _, code, msg: String? ->
            Toast.makeText(
                activity,
                if (code == -2) R.string.sub_str_vip_pay_cancel else R.string.str_vip_pay_error,
                Toast.LENGTH_SHORT
            ).show()
            onPayFailedEvent(exitProduct, payChanel, code, msg ?: "")
            onPayFailed(code, msg ?: "")
        })
    }

    /**
     * 查询商品获取对应商品信息
     */
    fun fetchExitProduct(callback: (() -> Unit)? = null, onFail: (() -> Unit)? = null) {
        // Runs in the fragment's lifecycleScope, so the request is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            // Any exception during the queries becomes a null result and leads to onFail.
            runCatching {
                AppLogger.debug(TAG, "挽留商品网络请求")
                // 是否需要查询 3 方商品
                val needQueryThirdSku = PaySdkManager.isNeedQueryThirdSku(payChanelConfig().supportPayChanelList)
                val netList = PaySdk.querySkus(onBindProductPage(), needQueryThirdSku)
                AppLogger.debug(TAG, "netList = $netList")
                // 如果需要获取3方的 sku，但是3方 sku 为空，则再次尝试获取一次
                AppLogger.warn(TAG, "需要进行检查3方 thirdSku ")
                // Retries once when the first result is null or any SKU lacks its third-party SKU;
                // an empty list does not trigger a retry.
                val isRequestAgain = netList == null || netList.any { sku ->
                    SkuDataHolder.isThirdSkuNull(sku).also {
                        if (it) {
                            AppLogger.warn(
                                TAG,
                                "存在 3 方商品 [${sku.name}] thirdSku 为 null，再次拉取一次商品"
                            )
                        }
                    }
                }
                // The retry's result is used as it is, so a null from the retry also ends in
                // onFail.
                if (isRequestAgain) {
                    AppLogger.warn(TAG, "触发再次拉取商品")
                    // 重试
                    PaySdk.querySkus(onBindProductPage(), needQueryThirdSku).also {
                        AppLogger.warn(TAG, "再次拉取商品，结束")
                    }
                } else {
                    netList
                }
            }.getOrNull()?.let {
                // Replaces the whole list, dropping any preset SKUs added earlier.
                exitSkus.clear()
                exitSkus.addAll(it)
                callback?.invoke() ?: onFail?.invoke()
            } ?: run {
                onFail?.invoke()
            }
        }

    }

    /**
     * 查询本地挽留商品
     */
    fun findExitProduct(): ProductEntity? {
        // Stores the pick in exitProduct as a side effect, setting it to null when the list is
        // empty.
        this.exitProduct = if (exitSkus.isEmpty()) {
            null
        } else {
            SkuDataHolder.findExitDialogSku(onBindProductPage(), exitSkus, payChanelConfig())
        }
        return this.exitProduct
    }

    fun isDownTimeFinished(): Boolean {
        // Uses the cached exitProduct, so this returns false until findExitProduct has found a
        // product.
        return exitProduct?.isDownTimeFinished(onBindProductPage()) == true
    }

    /**
     * 是否包含订阅商品
     */
    fun isRenewalProduct(): Boolean {
        return exitProduct?.isSubProduct() == true
    }

    open fun onPageShowEvent() {
        AppLogger.info("XhReport", "event = pay_show")
        // The event is logged in every process but reported only from the main process.
        if (SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) {
            Analytics.reportEvent("pay_show", null, false)
        }
    }

    open fun onPayClickEvent(product: ProductEntity) {
        AppLogger.info("XhReport", "event = pay_click")
        if (SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) {
            Analytics.reportEvent("pay_click", null, false)
        }
    }

    open fun onPaySuccessEvent(product: ProductEntity, channel: Int) {
        // Reports with the channel that was actually used, which may be the one stored before
        // login.
        CommonUtils.reportPaySuccess(channel)
    }

    open fun onPaySuccess(product: ProductEntity) {
        payCallBack?.onSuccess(product)
    }

    /**
     * Empty hook, called before onPayFailed for every failure path in doPay.
     */
    open fun onPayFailedEvent(product: ProductEntity, channel: Int, code: Int, msg: String) {
    }

    open fun onPayFailed(code: Int, msg: String) {
        payCallBack?.onFailed(code, msg)
    }

    /**
     * Empty hook that subclasses override to react when the countdown ends while the view is
     * alive.
     */
    open fun onCountDownEnd() {

    }

    /**
     * Receives the final payment result after the matching event hook has run.
     */
    interface OnPayCallBack {
        fun onSuccess(product: ProductEntity)

        fun onFailed(code: Int, msg: String)
    }

    companion object {
        private val TAG: String = javaClass.simpleName
        /**
         * Used by initWindow as the window's dim amount.
         */
        private var RETAIN_DIALOG_DIM_AMOUNT: Float = 0f
    }
}

/** True once the view whose lifecycle a countdown captured is destroyed, or when there was none. */
internal fun isViewGone(viewLifecycle: Lifecycle?): Boolean =
    viewLifecycle?.currentState?.isAtLeast(Lifecycle.State.INITIALIZED) != true
