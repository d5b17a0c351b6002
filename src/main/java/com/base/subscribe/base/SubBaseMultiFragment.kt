/*
 * Loads purchasable products into a list and runs the purchase flow through PaySdk. onViewCreated
 * binds views by fixed ids, creates the exit-retain dialog and the adapter, then fetchProduct
 * fills mProducts from the local cache, the network (with one retry when third-party SKUs are
 * missing) or the subclass defaults, after which the list is redrawn and the close countdown
 * starts. A pay tap goes through clickPay, which weighs login state, product type and
 * checkBoxConfig to call handlePay, show the protocol dialog, or store the product and call
 * onLogin; continuePayAfterLogin resumes from there. Pay results reach the overridable
 * onPaySuccess/onPayFailed hooks. After recreation, the success and protocol dialogs are found by
 * tag and get their handlers back.
 */
package com.base.subscribe.base

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.base.dialog.SubBaseRetainDialog
import com.base.subscribe.bean.CheckBoxConfig
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.base.subscribe.utils.MyCountDownTimer
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import com.tools.pay.utils.ToastUtils
import java.math.BigDecimal
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.DividerItemDecoration2
import app.subscribe.ui2.GridDividerDecoration
import app.subscribe.ui2.LinearDividerConfig
import app.subscribe.ui2.ThemeDrawableHolder
import lifecycle.Analytics
import lifecycle.SystemUtils
import com.airbnb.lottie.FontAssetDelegate
import anim.LottieTextDelegate

/**
 * Subclasses provide the adapter, dialogs, pay channel and login through the abstract members.
 * Views are looked up by fixed ids in onViewCreated; if an id is missing the field stays null and
 * every use of it is skipped through the safe calls.
 */
abstract class SubBaseMultiFragment : Fragment(){

    companion object {
        /**
         * These tags are used both when showing the dialogs and when restoreDialogs finds them
         * again, so the two uses must stay in sync.
         */
        private const val PAY_SUCCESS_DIALOG_TAG = "SubSuccessDialog"
        private const val PROTOCOL_DIALOG_TAG = "FragmentProtocolDialog"
        /**
         * More than 3 products gives a horizontal linear list; 3 or fewer gives a grid.
         */
        private const val ITEM_SIZE_THRESHOLD = 3
        private const val TAG = "SubBaseMultiFragment"
        /**
         * Tick interval and total length of the close countdown, in milliseconds; the timer is
         * built from CLOSE_TIME, not from closeDownTime.
         */
        private const val CLOSE_INTERVAL = 1000L
        private const val CLOSE_TIME = 3000L
    }

    private var loginProductEntity: ProductEntity? = null
    private var loginChannel: Int = 0
    private var mProtocolProduct: ProductEntity? = null
    /**
     * Only tested against zero: a value of 0 or less skips the countdown and makes the page
     * closable at once.
     */
    var closeDownTime: Long = CLOSE_TIME
    private var mCloseTimer: MyCountDownTimer? = null
    /**
     * Set to true when the countdown finishes, when the fetch fails, or when closeDownTime is 0 or
     * less; handleExitTask does nothing until then.
     */
    private var mIsCanClose = false
    /**
     *
     * source 日志打点需要的，代表入口来源，每个项目填入对应的位置
     */
    var mSource: String = ""
    /**
     * Created once in onViewCreated; when createExitRetainDialog returns null, exiting finishes
     * the activity directly.
     */
    var mExitRetainDialog: SubBaseRetainDialog? = null
    /**
     * Appended to by the fetchProduct callbacks and replaced with the adapter's list when a
     * countdown product is removed.
     */
    val mProducts: MutableList<ProductEntity> = mutableListOf()

    var mSubAdapter: SubBaseProductAdapter? = null
    var mBackIcon: View? = null
    var mBackCountDown: View? = null
    var mRecyclerView: RecyclerView? = null
    var mRenewalNotice: TextView? = null
    var mPayButton: View? = null
    var mPayButtonScript: View? = null
    var mRenewalCheckBox: View? = null
    var mProtocolDialog: SubBaseProtocolDialog? = null
    var mPaySuccessDialog: SubBasePaySuccessDialog? = null
    /**
     * Arguments in order are isNeedCheckOnPayButtonClick, isOnceSkuCheckBoxShow and checkBoxList.
     * onViewCreated replaces this default with createCheckBoxConfig().
     */
    private var checkBoxConfig : CheckBoxConfig = CheckBoxConfig(true,false, emptyList())
    /**
     * 点击支付：根据登录状态和复选框状态决定拉起支付、协议弹窗或登录
     */
    fun clickPay(product : ProductEntity) {
        // The click is reported before any check, so taps that end in the protocol dialog or in
        // login are counted too.
        onPayClickEvent(product)
        // Computed once per tap. An empty checkbox list counts as unchecked, so a subscription
        // product then always goes to the protocol dialog.
        val isNeedCheckBoxOnPayClick : Boolean = isAllCheckBoxChecked()
        // Logged in: a subscription pays only when every box is checked. Example: logged in,
        // subscription, one unchecked box → protocol dialog; confirming it ticks the box and calls
        // handlePay.
        if(SubInitManager.initListener?.isLogin() == true){
            if(product.isSubProduct){
                if(isNeedCheckBoxOnPayClick){
                    handlePay(product)
                }else{
                    showRenewalProtocolDialog(product)
                }
            }else {
                //如果是单品，检查是否有复选框，有复选框才显示协议弹窗，否则拉起支付
                if(checkBoxConfig.isOnceSkuCheckBoxShow){
                    if(!isAllCheckBoxChecked()){
                        showRenewalProtocolDialog(product)
                    }else{
                        handlePay(product)
                    }
                }else {
                    handlePay(product)
                }
            }
        }else{
            // 需要登录
            if(checkBoxConfig.isNeedCheckOnPayButtonClick){
                if(product.isSubProduct){
                    if(isNeedCheckBoxOnPayClick){
                        handleLogin(product)
                    }else{
                        showRenewalProtocolDialog(product)
                    }
                }else {
                    //如果是单品，检查是否有复选框，有复选框才显示协议弹窗，否则拉起登陆
                    if(checkBoxConfig.isOnceSkuCheckBoxShow){
                        if(!isAllCheckBoxChecked()){
                            showRenewalProtocolDialog(product)
                        }else{
                            handleLogin(product)
                        }
                    }else {
                        handleLogin(product)
                    }
                }
            }else {
                handleLogin(product)
            }
        }
    }
    /**
     * Before the page is closable, both the back icon and the system back press do nothing,
     * because the back callback consumes the press. The run branch finishes the activity when
     * there is no retain dialog or when showDialog returns null.
     */
    open fun handleExitTask() {
        if (mIsCanClose || closeDownTime <= 0) {
            mExitRetainDialog?.showDialog(childFragmentManager) {
                //退出
                activity?.finish()
            } ?: run {
                activity?.finish()
            }
        }
    }

    open fun onPageShowEvent() {
        AppLogger.report("XhReport", "event = pay_show")
        // The AppLogger line is written in every process, but Analytics tracking happens only in
        // the main process.
        if (SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) {
            Analytics.track("pay_show", null, false)
        }
    }

    open fun onPayClickEvent(product: ProductEntity) {
        AppLogger.report("XhReport", "event = pay_click")
        if (SystemUtils.isMainProcess(Analytics.context, Analytics.getProcessName())) {
            Analytics.track("pay_click", null, false)
        }
    }
    /**
     * Empty by default; doPay calls it before onPayFailed on both the SDK failure path and the
     * VIP-check failure path.
     */
    open fun onPayFailedEvent(product: ProductEntity, channel: Int, code: Int, msg: String) {}
    open fun onPaySuccessEvent(product: ProductEntity, channel: Int) {
        CommonUtils.reportPaySuccess(channel)
    }

    /**
     * Passed to the adapter and to every mergeSkuList call.
     */
    open fun isRemoveCountdownProduct(): Boolean = true

    /**
     * Returning true lets fetchProduct reuse the SkuDataHolder list cached for onBindPage()
     * instead of sending a request.
     */
    open fun isUseLocalData(): Boolean = false

    // 支付参数
    open fun payCustomParam(): Map<String, Any?>? = null

    /**
     * The default channel is read from getPayChannel when the call is made. A user who is already
     * VIP gets a toast and the activity finishes, and no payment starts.
     */
    fun handlePay(product: ProductEntity, payChannel: Int = getPayChannel()) {
        if (UserManager.isVip()) {
            ToastUtils.showToast(R.string.sub_current_had_vip)
            activity?.finish()
            return
        }

        doPay(product, payChannel)
    }

    private fun doPay(product: ProductEntity, channel: Int) {
        // Returns without any callback when the product has no SKU for this channel or the
        // fragment is detached.
        val sku = product.getPaySku(channel) ?: return
        val context = activity ?: return
        // An empty nickname is passed as null.
        val nickNameStr = UserManager.getLocalUserInfo()?.nickName?.takeIf { it.isNotEmpty() }

        // This hook runs before the SDK payment page opens, even if payment later fails.
        onStartLaunchPayPage(product,channel)

        PaySdk.pay(
            context,
            sku,
            payCustomParam(),
            nickNameStr,
            {
                // When isCheckVipByXHService is true, success is confirmed by fetching user info
                // again. A non-consumable purchase that still leaves the user non-VIP (or with no
                // user) is reported as failure code -1 with a localized message. Consumable
                // products pass without the VIP check.
                val initListener = SubInitManager.initListener
                if (initListener?.isCheckVipByXHService() == true) {
                    UserManager.fetchUserInfo { user ->
                        if (!product.isConsumeProduct && user?.isVip != true) {
                            //需要判断vip，如果不是vip未查询到也是相同处理
                            val error = getString(R.string.string_pay_qurey_user_info_error)
                            onPayFailedEvent(product, channel, -1, error)
                            onPayFailed(-1, error)
                            return@fetchUserInfo
                        }
                        onPaySuccessEvent(product, channel)
                        onPaySuccess(product)
                    }
                } else {
                    onPaySuccessEvent(product, channel)
                    onPaySuccess(product)
                }
            },
            { _, code, msg ->
                val errorMessage = when (code) {
                    -10 -> when (sku.payChannel) {
                        0 -> R.string.sub_not_install_wechat
                        1, 18 -> R.string.sub_not_install_zfb
                        else -> R.string.sub_not_install_pay_app
                    }

                    -2 -> R.string.sub_str_vip_pay_cancel
                    else -> R.string.str_vip_pay_error
                }
                onPayFailedEvent(product, channel, code, msg ?: "")
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                onPayFailed(code, msg ?: "")
            },
        )
    }

    open fun onStartLaunchPayPage(product: ProductEntity,channel: Int){

    }
    /**
     * 支付失败外部回调
     */
    open fun onPayFailed(code: Int, msg: String) {}
    /**
     * 支付成功外部回调
     */
    open fun onPaySuccess(product: ProductEntity) {
        // Skips showing the dialog when the result arrives after the activity is gone or
        // finishing.
        val currentActivity = activity
        if (currentActivity == null || currentActivity.isDestroyed || currentActivity.isFinishing) return
        // Prevents a second show when success is reported twice.
        if (mPaySuccessDialog?.isShowing() == true) return

        // The dialog is built once. Its consume/renewal/forever flags come from the first product
        // that succeeded and are kept for later shows. A dismissListener set by the subclass is
        // kept; the default one finishes the activity.
        if (mPaySuccessDialog == null) {
            mPaySuccessDialog = createSubSuccessDialog().apply {
                isConsumeProduct = product.isConsumeProduct
                isRenewal = product.isSubProduct
                isForeverVip = product.isForeverVip
                if (dismissListener == null) {
                    dismissListener = {
                        activity?.finish()
                    }
                }
            }
        }
        mPaySuccessDialog?.safelyShowDialog(
            childFragmentManager,
            tag = PAY_SUCCESS_DIALOG_TAG
        )
    }

    /**
     * Stores the product and the current channel before onLogin, so continuePayAfterLogin can
     * resume after the login round trip.
     */
    private fun handleLogin(product : ProductEntity) {
        loginProductEntity = product
        loginChannel = getPayChannel()
        onLogin()
    }

    /**
     * 当前所有的复选框是否被选中
     */
    private fun isAllCheckBoxChecked() : Boolean{
        // An empty list returns false, so a configuration with no checkboxes never counts as
        // consent.
        val checkBoxList: List<View> = checkBoxConfig.checkBoxList
        if(checkBoxList.isEmpty()){
            AppLogger.i(TAG,"isAllCheckBoxChecked() checkBoxList 为空")
            return false
        }
        val isChecked : Boolean = checkBoxList.all { isAllChecked(it) }
        AppLogger.i(TAG,"isAllCheckBoxChecked() isChecked = $isChecked")
        return isChecked
    }

    private fun isAllChecked(view : View) : Boolean{
        // A CheckBox is judged by isChecked and any other view by isSelected, which matches how
        // the confirm handlers tick them.
        return if (view is CheckBox) {
            view.isChecked
        } else {
            view.isSelected
        }
    }

    /**
     * 登录后继续支付，不走协议弹窗
     */
    fun continuePayAfterLogin() {
        // Does nothing unless handleLogin stored a product. It calls handlePay, so the VIP check
        // still applies and the channel comes from getPayChannel again.
        loginProductEntity?.let {
            handlePay(it)
        }
    }

    fun getCurSelectedProduct(): ProductEntity? {
        // Null until the adapter exists and has a selection; the pay button ignores taps in that
        // state.
        return mSubAdapter?.mSelectProduct
    }

    /**
     * api 接口
     */
    abstract fun createSubAdapter(): SubBaseProductAdapter
    /**
     * handleLogin calls onLogin after storing the product; continuePayAfterLogin is the way back
     * into the pay flow.
     */
    abstract fun onLogin()
    abstract fun onFetchDataSuccess()
    abstract fun onFetchDataFailed()
    abstract fun onProductSelectChanged(product: ProductEntity, position: Int)
    abstract fun getPayChannel(): Int
    abstract fun payChanelConfig() : PayChanelConfig
    abstract fun createSubSuccessDialog() : SubBasePaySuccessDialog
    /**
     * Returning null removes the exit dialog, and the back action then finishes the activity
     * directly.
     */
    abstract fun createExitRetainDialog() : SubBaseRetainDialog?
    abstract fun createRenewalProtocolDialog() : SubBaseProtocolDialog

    /**
     * renewalPrice arrives already divided by 100 as a plain string; for example, a subscribePrice
     * of 1990 becomes "19.9".
     */
    open fun getRenewalNotice(renewalPrice: String, period: String): String {
        return getString(
            R.string.string_renewal_hint,
            renewalPrice,
            period,
        )
    }

    /*
     * 如果有 CheckBoxLayout 区域显示
     * */
    open fun createCheckBoxConfig() : CheckBoxConfig {
        // When mRenewalCheckBox is missing, a new unattached View stands in. Its isSelected starts
        // false, so subscriptions go through the protocol dialog until a confirm handler selects
        // it.
        return CheckBoxConfig(true,false, listOf(mRenewalCheckBox ?: View(context)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including after recreation.
        onPageShowEvent()
        mBackIcon = view.findViewById(R.id.sub_back)
        mBackCountDown = view.findViewById(R.id.sub_back_countDown)
        mRecyclerView = view.findViewById(R.id.sub_recyclerView)
        mRenewalNotice = view.findViewById(R.id.sub_renewal_notice)
        mPayButton = view.findViewById(R.id.sub_bt_pay)
        mPayButtonScript = view.findViewById(R.id.sub_bt_pay_script)
        mRenewalCheckBox = view.findViewById(R.id.sub_renewal_check_box)
        // The retain dialog lives as long as the fragment instance, so a recreated view reuses it.
        if (mExitRetainDialog == null) {
            mExitRetainDialog = createExitRetainDialog()?.apply {
                // A payCallBack set by the subclass is kept; otherwise retain-dialog purchases
                // reach the same onPayFailed/onPaySuccess hooks as the main flow.
                if (payCallBack == null) {
                    payCallBack = object : SubBaseRetainDialog.OnPayCallBack {
                        override fun onFailed(code: Int, msg: String) {
                            onPayFailed(code, msg ?: "")
                        }

                        override fun onSuccess(product: ProductEntity) {
                            onPaySuccess(product)
                        }


                    }
                }
                // Set even when a dismiss listener already exists, so dismissing the retain dialog
                // finishes the activity.
                onDismissListener = {
                    activity?.finish()
                }
            }
        }


        // The adapter and layout manager are attached before the fetch, so the fetch callbacks
        // find mSubAdapter ready.
        preInitRecyclerView()

        // The fetch is asynchronous; fetchProduct also asks the retain dialog to load its own
        // product right away.
        fetchProduct()

        mBackIcon?.let {
            CommonUtils.setOnSafeClickListener(it) {
                handleExitTask()
            }
        }
        mPayButton?.let {
            CommonUtils.setOnSafeClickListener(it) {
                mSubAdapter?.mSelectProduct?.let { product -> clickPay(product) }
            }
        }
        // Reattaches handlers on dialogs that the FragmentManager recreated before the user can
        // interact with them.
        restoreDialogs()
        addBackListener()
        // Runs after the views are bound, so the default config can refer to mRenewalCheckBox.
        setCheckBoxConfig(createCheckBoxConfig())
    }

    /**
     * 设置recyclerView样式，少于等于三个按照 GridLayoutManager，大于三个按照 LinearLayoutManager
     */
    open fun setRecyclerViewLayoutManager() {
        AppLogger.i(TAG, "getProductLayoutManager mProducts size:${mProducts.size}")
        // Example layouts: 5 products give a horizontal list; 0 or 1 product gives a grid with
        // span 2; 2 products give span 2; 3 products give span 3.
        val layoutManager = if (mProducts.size > ITEM_SIZE_THRESHOLD) {
            LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        } else {
            val spanCount = if (mProducts.size <= 1) 2 else mProducts.size.coerceAtMost(3)
            GridLayoutManager(context, spanCount).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
        mRecyclerView?.layoutManager = layoutManager
        //删除之前设置的 ItemDecoration
        val context = context ?: return
        // Removes earlier decorations before adding a new one, because this runs again from
        // notifyRecyclerView and after countdown removal.
        val existingItemDecoration = mRecyclerView?.itemDecorationCount ?: 0
        for (i in 0 until existingItemDecoration) {
            mRecyclerView?.removeItemDecorationAt(i)
        }
        // Both decorations use a 6dp transparent gap; the grid version spaces cells, and the
        // linear version spaces items horizontally.
        val decoration: RecyclerView.ItemDecoration = if (layoutManager is GridLayoutManager) {
            GridDividerDecoration(ThemeDrawableHolder(context).apply {
                spacing = CommonUtils.dpToPxWithAppContext(6)
                divider = ColorDrawable(SubInitManager.appContext.getColor(R.color.transparent))
            })
        } else {
            DividerItemDecoration2(LinearDividerConfig(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
                dividerSize = CommonUtils.dpToPxWithAppContext(6)
                divider = ColorDrawable(SubInitManager.appContext.getColor(R.color.transparent))
            })
        }
        mRecyclerView?.addItemDecoration(decoration)
    }

    /**
     * 自定义Pay页面
     */
    open fun onBindPage(): String {
        // This page key selects the SKUs in querySkus and keys every SkuDataHolder cache read and
        // write.
        return PaySdkManager.PAGE_MULTIPLE
    }

    /**
     * 过滤后台返回商品
     */
    open fun filterProduct(sku: Sku): Boolean {
        // Passed as the predicate to mergeSkuList; returning false drops that SKU from the list.
        return true
    }

    /**
     * 修改布局到UI样式，如删除线等
     */
    open fun setDeleteLineText(sourceString: String): CharSequence {
        // Applied to both the pay button label and the button tag text in updateProductInfo.
        return sourceString
    }

    /**
     * 默认商品
     */
    open fun getDefaultProducts(): List<Sku> {
        // Used when the product list comes back null or empty, and when the fetch fails with an
        // error; an empty result there leads to fetchDataFailed.
        return mutableListOf<Sku>()
    }

    /**
     * Called after mProducts has been replaced and, when the list is small enough, after the
     * layout has been rebuilt.
     */
    open fun onCountDownProductRemoved() {}

    fun setCheckBoxConfig(config : CheckBoxConfig){
        // Replaces all three fields with the ones from config.
        checkBoxConfig = this.checkBoxConfig.copy(config.isNeedCheckOnPayButtonClick,config.isOnceSkuCheckBoxShow,config.checkBoxList)
    }

    private fun preInitRecyclerView() {
        mRecyclerView?.let {
            if (mSubAdapter == null) {
                // The adapter is created once per fragment instance and reattached when the view
                // is recreated.
                mSubAdapter = createSubAdapter().apply {
                    //   设置商品是否是忽略倒计时考虑
                    isRemoveCountDownProduct = isRemoveCountdownProduct()
                    // A selection change updates the notice, checkbox and button first, then calls
                    // the subclass hook.
                    onSelectProductListener = { product, position ->
                        updateProductInfo(product)
                        onProductSelectChanged(product, position)
                    }

                    // mProducts is replaced with the adapter's remaining products. At 3 or fewer,
                    // the layout manager is rebuilt and the adapter reattached so the new layout
                    // applies. Example: going from 4 products to 3 switches the horizontal list to
                    // a 3-span grid.
                    countDownRemoveItemListener = {
                        mProducts.run {
                            clear()
                            addAll(products)
                        }
                        if (products.size <= ITEM_SIZE_THRESHOLD) {
                            setRecyclerViewLayoutManager()
                            mRecyclerView?.adapter = null
                            mRecyclerView?.adapter = this
                        }
                        onCountDownProductRemoved()
                    }
                }
            }
            setRecyclerViewLayoutManager()
            it.adapter = mSubAdapter
        }
    }

    /**
     * 解析当前选中的商品，存储
     * 从后台拉取下来的商品只有一个是设置默认选中，如果后台没有证明没有，默认选中第一个
     */
    private fun parseSelectProduct() {
        // With no products, nothing is marked.
        if (mProducts.isEmpty()) return

        // If the server flagged no product, the first one is marked as selected.
        val selectedProducts = mProducts.filter { it.isCurrentSelected }
        if (selectedProducts.isEmpty()) {
            mProducts[0].isCurrentSelected = true
            return
        }

        // Among the flagged products, the last one whose external interval is positive is
        // preferred; otherwise the first flagged one is chosen.
        val serverSelectedProduct = selectedProducts.lastOrNull {
            val external = it.external
            external != null && external.interval > 0
        }

        val defaultSelected = serverSelectedProduct ?: selectedProducts[0]
    }

    private suspend fun getSkuFromNet(isAutoQueryThirdSku: Boolean): List<Sku>? {
        AppLogger.d(
            TAG,
            "getSkuFromNet() 多商品网络请求 ，是否需要 isAutoQueryThirdSku = $isAutoQueryThirdSku"
        )
        // The network result is written to SkuDataHolder for this page, so a later isUseLocalData
        // fetch can reuse it.
        val list = PaySdk.querySkus(onBindPage(), autoQueryThirdSku = isAutoQueryThirdSku)
        SkuDataHolder.saveLocalDataList(onBindPage(), list)
        return list
    }

    fun fetchProduct() {
        // suspendBlock yields the merged product list or null. firstAction treats null as failure,
        // and secondAction falls back to the default products.
        CommonUtils.launchWithInit(lifecycleScope) {
            suspendBlock = {
                AppLogger.d(TAG, "mSource = $mSource")
                val isAutoQueryThirdSku =
                    PaySdkManager.isNeedQueryThirdSku(payChanelConfig().supportPayChanelList)
                AppLogger.d(TAG, "isAutoQueryThirdSku = $isAutoQueryThirdSku")
                val netList = if (isUseLocalData() && SkuDataHolder.isLocalMultiHadData(onBindPage())) {
                    // The cache is used only when isUseLocalData() is true and the holder already
                    // has data for onBindPage().
                    AppLogger.d(TAG, "本地已经有数据了，不再网络请求")
                    SkuDataHolder.getMultiProductList(onBindPage())
                } else {
                    getSkuFromNet(isAutoQueryThirdSku)
                }

                // 日志确认 netList 内容
                AppLogger.d(TAG, "netList = $netList")

                // 明确处理 netList 可能为 null 的情况
                if (netList.isNullOrEmpty()) {
                    // 如果网络请求失败或返回空列表，使用默认商品
                    val defaultSkus = getDefaultProducts()
                    // Empty network data falls back to merged default products; with no defaults,
                    // the block yields null and firstAction calls fetchDataFailed.
                    if (defaultSkus.isNotEmpty()) {
                        AppLogger.w(TAG, "使用默认商品:$defaultSkus")
                        SkuDataHolder.mergeSkuList(onBindPage(), false, defaultSkus, payChanelConfig(),isRemoveCountdownProduct()) { filterProduct(it) }
                    } else {
                        // 既没有网络数据也没有默认商品，返回 null
                        null
                    }
                } else {
                    // 网络数据可用，继续处理
                    var netListForMerge = netList

                    // When third-party SKUs are queried, finding one product with a null thirdSku
                    // triggers exactly one more full request. That second result is merged as
                    // returned.
                    if (isAutoQueryThirdSku) {
                        AppLogger.w(TAG, "需要进行检查3方 thirdSku ")
                        var needReFetch = false
                        // 检查 netList 中是否有 thirdSku 为空的商品
                        for (product in netList) {
                            if (SkuDataHolder.isThirdSkuNull(product)) {
                                AppLogger.w(
                                    TAG,
                                    "存在 3 方商品 [${product.name},${product.payChannel},${product.thirdSkuId}] thirdSku 为 null，再次拉取一次商品"
                                )
                                needReFetch = true
                                break // 找到一个就足够了，不需要继续检查
                            }
                        }

                        // 如果需要重新拉取，则再次调用网络请求
                        if (needReFetch) {
                            AppLogger.w(TAG, "触发再次拉取商品")
                            netListForMerge = getSkuFromNet(true)
                            AppLogger.w(TAG, "再次拉取商品，结束")
                        }
                    }
                    // 使用网络数据或重新拉取的数据进行合并
                    SkuDataHolder.mergeSkuList(
                        onBindPage(),
                        false,
                        netListForMerge,
                        payChanelConfig(),
                        isRemoveCountdownProduct()
                    ) { filterProduct(it) }
                }
            }

            // Products are appended to mProducts, not swapped in; the result is cast to
            // List<ProductEntity>.
            firstAction = {
                if (it != null) {
                    // 请求成功，更新 UI
                    mProducts.addAll(it as List<ProductEntity>)
                    AppLogger.d(TAG, "onResult() skuList = ${it.size}")
                    parseSelectProduct()
                    fetchDataSuccess()
                } else {
                    // 请求失败或返回空列表，更新 UI 显示错误信息
                    AppLogger.d(TAG, "onResult() skuList is null")
                    fetchDataFailed()
                }
            }

            // The error object is cast to Throwable for its message. Default products, if any, are
            // merged and shown as a normal success.
            secondAction = {
                AppLogger.w(TAG, "fetchProduct 异常 = ${(it as Throwable).message ?: ""}")
                val defaultSkus = getDefaultProducts()
                if (defaultSkus.isNotEmpty()) {
                    // 在这里处理错误，例如显示默认商品
                    val mergeList = SkuDataHolder.mergeSkuList(
                        onBindPage(),
                        false,
                        defaultSkus,
                        payChanelConfig(),
                        isRemoveCountdownProduct()
                    ) { filterProduct(it) }
                    mProducts.addAll(mergeList)
                    AppLogger.w(TAG, "使用默认商品:$mProducts")
                    parseSelectProduct()
                    fetchDataSuccess()
                } else {
                    fetchDataFailed()
                }
            }
        }
        // Runs as soon as fetchProduct is called, without waiting for the main products to load.
        mExitRetainDialog?.fetchExitProduct()
    }

    /**
     * The list is redrawn before the subclass hook runs, and the close countdown starts only after
     * a successful load.
     */
    private fun fetchDataSuccess() {
        notifyRecyclerView()
        onFetchDataSuccess()
        startCloseTimer()
    }

    private fun fetchDataFailed() {
        // A failed load makes the page closable at once, so the user is not stuck behind the
        // countdown.
        mIsCanClose = true
        mBackIcon?.visibility = View.VISIBLE
        mBackCountDown?.visibility = View.GONE
        onFetchDataFailed()
    }

    /**
     * The layout manager is chosen from the current product count before the data is set. The
     * adapter's selected product then fills the notice and button area.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun notifyRecyclerView() {
        val adapter = mSubAdapter ?: return
        setRecyclerViewLayoutManager()
        adapter.setProductData(mProducts)
        adapter.mSelectProduct?.let {
            updateProductInfo(it)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * If the page is already closable, the back icon is shown and no timer starts.
     */
    private fun startCloseTimer() {
        if (mIsCanClose) {
            mBackIcon?.visibility = View.VISIBLE
            mBackCountDown?.visibility = View.GONE
            return
        }
        if (closeDownTime <= 0) {
            mIsCanClose = true
            mBackIcon?.visibility = View.VISIBLE
            mBackCountDown?.visibility = View.GONE
        } else {
            mBackIcon?.visibility = View.INVISIBLE
            mBackCountDown?.visibility = View.VISIBLE
            // The countdown lasts CLOSE_TIME and ticks every CLOSE_INTERVAL. When it finishes, the
            // page becomes closable and the back icon replaces the countdown view.
            mCloseTimer = MyCountDownTimer(CLOSE_TIME, CLOSE_INTERVAL)
            mCloseTimer?.start(object : MyCountDownTimer.DefaultTimerCallBack() {
                override fun onFinish() {
                    mIsCanClose = true
                    mBackCountDown?.visibility = View.GONE
                    mBackIcon?.visibility = View.VISIBLE
                }

                override fun onStart(startTimes: Long) {
                    super.onStart(startTimes)
                    (mBackCountDown as? TextView)?.text = "3"
                }

                // Integer division shows whole seconds; for example, 2400 ms remaining shows "2".
                override fun onTick(times: Long) {
                    (mBackCountDown as? TextView)?.text = "${times / 1000}"
                }
            })
        }
    }

    /**
     * Refreshes the renewal checkbox, renewal notice, button tag and button label for the chosen
     * product.
     */
    private fun updateProductInfo(product: ProductEntity) {
        if (product.isSubProduct) {
            mRenewalCheckBox?.visibility = View.VISIBLE
            // subscribePrice divided by 100 with BigDecimal avoids floating-point rounding; for
            // example, 1990 gives "19.9".
            val renewalPrice = BigDecimal.valueOf(product.sku.subscribePrice)
                .divide(BigDecimal(100)).toPlainString()
            val renewalNotice: String = getRenewalNotice(renewalPrice, product.renewalPeriod)
            mRenewalNotice?.visibility = View.VISIBLE
            mRenewalNotice?.text = renewalNotice
        } else {
            // For one-off products the checkbox appears only when isOnceSkuCheckBoxShow is set,
            // and the renewal notice is hidden but keeps its space.
            if (checkBoxConfig.isOnceSkuCheckBoxShow) {
                mRenewalCheckBox?.visibility = View.VISIBLE
            } else {
                mRenewalCheckBox?.visibility = View.GONE
            }
            mRenewalNotice?.visibility = View.INVISIBLE
        }

        // The tag above the button is shown only when external has a non-blank btnTag.
        val external = product.external
        if (external != null) {
            val scriptString = external.btnTag
            if (scriptString.isNullOrBlank()) {
                mPayButtonScript?.visibility = View.GONE
            } else {
                mPayButtonScript?.visibility = View.VISIBLE
                (mPayButtonScript as? TextView)?.text = setDeleteLineText(scriptString)
            }
        } else {
            mPayButtonScript?.visibility = View.GONE
        }

        // A missing or whitespace-only btnText falls back to string_sub_at_once; for example, "  "
        // shows the default label.
        val buttonString = external?.btnText?.let {
            if (TextUtils.isEmpty(it.trim())) getString(R.string.string_sub_at_once) else
                setDeleteLineText(it)
        } ?: getString(R.string.string_sub_at_once)

        // A TextView receives the CharSequence with any spans from setDeleteLineText. A Lottie
        // view receives only its toString() text, rendered in default bold. Any other view type
        // keeps its old content.
        when(val payButton = mPayButton){
            is TextView ->  payButton.text = buttonString // 支持多种文字样式
            is LottieAnimationView ->{
                // runCatching drops any error from the Lottie font or text setup, so the button
                // may simply keep its old text.
                runCatching {
                    payButton.setFontAssetDelegate(object : FontAssetDelegate() {
                        override fun fetchFont(fontFamily: String): Typeface {
                            // 统一使用系统默认粗体
                            return Typeface.DEFAULT_BOLD
                        }
                    })

                    // 创建文字代理并设置文字
                    val textDelegate = LottieTextDelegate(payButton)
                    textDelegate.setText(buttonString.toString())

                    // 设置文字代理
                    payButton.setTextDelegate(textDelegate)
                }
            }
        }


    }



    /**
     * Dialogs that the FragmentManager restored lose their lambda handlers, so the handlers are
     * set again here and the fields point at the restored instances.
     */
    private fun restoreDialogs() {
        val paySuccessDialog =
            childFragmentManager.findFragmentByTag(PAY_SUCCESS_DIALOG_TAG) as? SubBasePaySuccessDialog
        paySuccessDialog?.let {
            AppLogger.i(TAG, "重建后成功找回 ${PAY_SUCCESS_DIALOG_TAG}并重补监听")
            it.dismissListener = {
                activity?.finish()
            }
            mPaySuccessDialog = it
        }
        val protocolDialog =
            childFragmentManager.findFragmentByTag(PROTOCOL_DIALOG_TAG) as? SubBaseProtocolDialog
        protocolDialog?.let {
            AppLogger.i(TAG, "重建后成功找回 ${PROTOCOL_DIALOG_TAG}并重补监听")
            // The restored confirm handler pays for the product selected now, not the one
            // originally clicked, and asks for login first when the user is logged out.
            it.onConfirm = {
                checkBoxConfig.checkBoxList.forEach { view ->
                    if(view is CheckBox){
                        // Ticking every listed box means a later clickPay passes the checkbox test
                        // without showing the dialog again.
                        view.isChecked = true
                    }else {
                        view.isSelected = true
                    }
                }
                val mSelectProduct = mSubAdapter?.mSelectProduct
                mSelectProduct?.let { it1 ->
                    if (SubInitManager.initListener?.isLogin() == true) {
                        handlePay(it1)
                    } else {
                        handleLogin(it1)
                    }
                }
            }
            // Storing the restored instance lets showRenewalProtocolDialog reuse it instead of
            // creating a second dialog.
            mProtocolDialog = it
        }
    }

    private fun showRenewalProtocolDialog(product : ProductEntity) {
        // Stored before the dialog is created or reused, because the shared confirm handler reads
        // mProtocolProduct.
        mProtocolProduct = product
        if (mProtocolDialog == null) {
            mProtocolDialog = createRenewalProtocolDialog().apply {
                // An existing onConfirm on a new dialog is kept. The dialog is created only once,
                // so the handler reads the product from the most recent call.
                if(onConfirm == null){
                    onConfirm = {
                        checkBoxConfig.checkBoxList.forEach { view ->
                            if(view is CheckBox){
                                view.isChecked = true
                            }else {
                                view.isSelected = true
                            }
                        }
                        val target = mProtocolProduct ?: product
                        if (SubInitManager.initListener?.isLogin() == true) {
                            handlePay(target)
                        } else {
                            handleLogin(target)
                        }
                    }
                }
            }
        }
        // The same instance is shown again on each call under PROTOCOL_DIALOG_TAG.
        mProtocolDialog?.safelyShowDialog(
            childFragmentManager,
            tag = PROTOCOL_DIALOG_TAG
        )
    }

    private fun addBackListener() {
        // The callback is tied to viewLifecycleOwner and is always enabled, so every system back
        // press goes to handleExitTask while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                handleExitTask()
            }
        })
    }

    /**
     * Stops the adapter's countdown timers and the close timer so their callbacks do not touch
     * views after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSubAdapter?.cancelTimer()
        mCloseTimer?.cancel()
    }
}
