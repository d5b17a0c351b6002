/*
 * Exposes one singleton entry point for a payment SDK. It wires platform login and pay calls,
 * server queries through Request, and locally cached user state through PayManager and
 * PaySettings. init must run first: it stores the application context, config and registered
 * platforms that most other methods read. A purchase goes from pay to a platform looked up by
 * channel, with a loading indicator shown around it. The platform callback then either marks the
 * cached user as VIP and refreshes it later, or turns the error code into a message for
 * onPayFailed.
 */
package com.tools.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import com.tools.pay.entity.CommonPayReq
import com.tools.pay.entity.FunctionalPlan
import com.tools.pay.entity.FunctionalPlanGroup
import com.tools.pay.entity.PayOrderStatus
import com.tools.pay.entity.PkgConfig
import com.tools.pay.entity.Sku
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.entity.SubscribeRecord
import com.tools.pay.entity.User
import com.tools.pay.net.BaseResponse
import com.tools.pay.net.Message
import com.tools.pay.net.Request
import com.tools.pay.platform.Alipay
import com.tools.pay.platform.IPlatform
import com.tools.pay.platform.LoginRequest
import com.tools.pay.platform.PayCallback
import com.tools.pay.platform.PayRequest
import com.tools.pay.platform.WeChatPlatform
import com.tools.pay.ui.SubInfoActivity
import com.tools.pay.ui.SubRecordActivity
import com.tools.pay.utils.Logger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object PaySdk {

    /**
     * This is the same MutableStateFlow instance as PayManager.currentUser, so a value set through
     * either name is seen by collectors of both.
     */
    val userFlow: MutableStateFlow<User?> = PayManager.currentUser

    const val SIGN_TYPE_SIGN_ONLY = 0 // 只签约不购买
    const val SIGN_TYPE_PAY = 1 // 签约并支付
    // 订阅类型 begin
    const val SKU_TYPE_DISPOSABLE = 1 // 一次性订阅
    const val SKU_TYPE_SUBSCRIBE = 2 // 自动续订
    const val SKU_TYPE_CONSUME = 3 // 消耗型
    // 订阅类型 end
    // 购买失败回调错误信息 begin
    const val PAY_RESULT_SUCCESS = 0
    /**
     * These are negative failure codes passed to PayCallback.onFail; the pay callback below maps
     * -10, -4, -3 and -2 to specific messages, and any other code gets the generic failure text.
     */
    const val PAY_RESULT_PARAM_ERROR = -99
    const val PAY_RESULT_NOT_INSTALL = -10
    const val PAY_RESULT_OTHER_ERROR = -1
    const val PAY_RESULT_USER_CANCEL = -2
    const val PAY_RESULT_NOT_SIGN = -4 // 未签约
    const val PAY_RESULT_ORDER_ERROR = -3 // 订单错误
    // 购买失败回调错误信息 end
    // 支付渠道 begin
    const val PAY_CHANNEL_NONE = -1
    /**
     * sku.payChannel is matched against these values to look up a platform, an app name and an
     * installed package; channels missing from a lookup get null, "" or false.
     */
    const val PAY_CHANNEL_WX = 0
    const val PAY_CHANNEL_ALI = 1
    const val PAY_CHANNEL_HUAWEI = 5
    const val PAY_CHANNEL_HONOR = 7
    const val PAY_CHANNEL_XIAOMI = 8
    const val PAY_CHANNEL_EASY_PAY = 10
    const val PAY_CHANNEL_DOU_GONG = 12
    const val PAY_CHANNEL_MOBILE = 14
    const val PAY_CHANNEL_KUAI_QIAN = 15
    const val PAY_CHANNEL_HUA_BEI = 18
    // 支付渠道 end

    // 退款选项 列表
    const val REFUND_OPTION_UNSUBSCRIBE_ONLY = 1 // 仅仅取消订阅（取消自动续费）
    const val REFUND_OPTION_REFUND_ONLY = 2 // 仅退款
    const val REFUND_OPTION_UNSUBSCRIBE_REFUND_BOTH = 3 // 同时取消订阅以及退款

    const val REQUEST_CODE_PURCHASE = 61001
    const val REQUEST_CODE_LOGIN = 61002

    const val PAGE_PRIVACY = "privacy"
    const val PAGE_USER_AGREEMENT = "user_agreement"

    /**
     * This falls back to a fresh default PayConfig on every read until init stores one, so reads
     * before init do not see the caller's settings.
     */
    val payConfig: PayConfig get() = _payConfig ?: PayConfig()

    /**
     * Only the application context is stored here. Any method that touches it before init or
     * initContext throws, because the property is lateinit.
     */
    lateinit var context: Context
        private set

    /**
     * 优先取当前用户的id，否则取本地保存的id
     */
    fun getUserId(): String? {
        // A cached user in memory takes priority even when PaySettings holds a different id; the
        // result is null only when both are absent.
        return PayManager.currentUser.value?.id ?: PaySettings.userId
    }

    /**
     * 保证不为Null
     */
    fun getPaymentUserId(): String {
        // When no user id is known, the device token is used instead, so payment calls always have
        // some identifier.
        return getUserId() ?: getDeviceToken()
    }

    fun getDeviceToken(): String {
        return PayManager.deviceToken3
    }

    /**
     * 是否登录, 判断规则：currentUser >> PaySettings.login.
     */
    fun isLogin(): Boolean {
        // Once a user is cached, the persisted login flag is ignored. For example, a cached user
        // with a blank paymentThirdPlatformUserId counts as logged out even if PaySettings.isLogin
        // is true.
        val user = PayManager.currentUser.value ?: return PaySettings.isLogin
        return !user.paymentThirdPlatformUserId.isNullOrBlank()
    }

    /**
     * 是否vip，优先读取 PayManager.currentUser，否则读取本地缓存
     */
    fun isVip(): Boolean {
        return PayManager.currentUser.value?.isVip ?: PaySettings.isVip
    }

    @Deprecated(message = "use cancelSubscribeBySubId instead")
    suspend fun cancelSubscribe(
        payChannel: Int = PAY_CHANNEL_ALI
    ): BaseResponse<Boolean>? {
        return Request.unsubscribe(payChannel)
    }

    /**
     * 是否存在续订中的订阅
     */
    suspend fun isOnSubscribe(): Boolean {
        // This checks subscriptions on all channels at once. An empty list gives false, and a
        // single renewing subscription gives true.
        val subscribeInfoAll = querySubscribeInfoAll().any { it.isRenewal() }
        return subscribeInfoAll
    }

    /**
     * 取消订阅
     */
    suspend fun cancelSubscribeBySubId(
        agreementId: Long
    ): BaseResponse<Boolean>? {
        return Request.unsubscribeAgreement(agreementId)
    }

    /**
     * 获取支付渠道的app名称
     */
    fun getPayChannelAppName(payChannel: Int): String {
        // PAY_CHANNEL_MOBILE, PAY_CHANNEL_HUA_BEI and unknown channels have no entry here and
        // yield an empty name, which then appears blank in the not-installed message.
        return when (payChannel) {
            PAY_CHANNEL_WX -> context.getString(R.string.pay_sdk_wx_app)
            PAY_CHANNEL_ALI -> context.getString(R.string.pay_sdk_alipay_app)
            PAY_CHANNEL_DOU_GONG -> context.getString(R.string.pay_sdk_dou_gong_pay)
            PAY_CHANNEL_EASY_PAY -> context.getString(R.string.pay_sdk_easy_pay)
            PAY_CHANNEL_HUAWEI -> context.getString(R.string.pay_sdk_huawei_pay)
            PAY_CHANNEL_HONOR -> context.getString(R.string.pay_sdk_honor_pay)
            PAY_CHANNEL_XIAOMI -> context.getString(R.string.pay_sdk_xiaomi_pay)
            PAY_CHANNEL_KUAI_QIAN -> context.getString(R.string.pay_sdk_kuai_qian_pay)
            else -> ""
        }
    }

    /**
     * 判断某个支付渠道app是否安装
     */
    fun isAppInstalled(payChannel: Int): Boolean {
        // Only four channels have a known package name; any other channel is reported as not
        // installed without asking PackageManager.
        val pkgName = when (payChannel) {
            PAY_CHANNEL_WX -> "com.tencent.mm"
            PAY_CHANNEL_ALI -> "com.eg.android.AlipayGphone"
            PAY_CHANNEL_HUAWEI -> "com.huawei.hwid"
            PAY_CHANNEL_HONOR -> "com.hihonor.id"
            else -> ""
        }
        if (pkgName.isEmpty()) {
            return false
        }
        var packageInfo: PackageInfo? = null
        try {
            // A missing package throws NameNotFoundException, which is caught so that packageInfo
            // stays null and the method returns false.
            packageInfo = context.packageManager.getPackageInfo(pkgName, 128)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    fun init(
        context: Context,
        payConfig: PayConfig,
        initListener: InitListener? = null
    ) {
        // init and initContext both store the application context, so the singleton never keeps a
        // reference to an Activity passed in by the caller.
        this.context = context.applicationContext
        // Logging is configured first so that output from the registration and init steps below
        // follows the caller's setting.
        Logger.enable = payConfig.logEnable
        _payConfig = payConfig
        PlatformRegistry.registerPlatforms(context)
        // Platform registration and push setup run in every process, but PayManager state is
        // initialised only in the main process.
        if (ProcessUtil.isMainProcess(context)) {
            PayManager.init(initListener)
        }
        payConfig.pushConfig?.run {
            PayPush.init(context, appKey, messageSecret, pushMessageHandler)
        }
    }


    fun initContext(context: Context) {
        // This sets only the context. It registers no platforms and stores no config, so payConfig
        // keeps returning defaults.
        this.context = context.applicationContext
    }

    /**
     * 设置业务用户id，并保存到本地
     * @param id 业务用户id
     */
    fun setBusinessUserId(id: String?) {
        // The id is stored in two places: in memory for the request interceptor, and persisted so
        // it survives a restart.
        PayInterceptor.businessUserId = id
        PaySettings.businessUserId = id
    }

    /**
     * 保存商品的自定义数据
     * @param customData Map<String, Any>: 自定义信息
     */
    fun setCustomData(
        productId: String?,
        customData: Map<String, Any>?
    ) {
        PaySettings.putCustomMap(productId, customData)
    }

    fun loginWeChat(wxAppId: String, listener: LoginListener?) {
        login(LoginRequest(data = wxAppId), PAY_CHANNEL_WX, listener)
    }

    fun loginAlipay(activity: Activity, listener: LoginListener?) {
        login(LoginRequest(activity = activity), PAY_CHANNEL_ALI, listener)
    }

    fun login(request: LoginRequest, payChannel: Int, listener: LoginListener?) {
        // An unregistered channel is reported to the listener as PAY_RESULT_PARAM_ERROR with an
        // empty second argument, and nothing is sent to the platform.
        val platform: IPlatform? = PlatformRegistry.getPlatform(payChannel)
        if (platform == null) {
            Logger.d("not support login, payChannel=$payChannel")
            listener?.run {
                onError(
                    PAY_RESULT_PARAM_ERROR, "",
                    context.getString(R.string.pay_sdk_not_support_login)
                )
            }
            return
        }
        platform.login(request, listener)
    }

    fun openAlipaySettingPage() {
        // If no app can handle the alipays scheme, startActivity throws; runCatching swallows
        // that, so the call silently does nothing. NEW_TASK is needed because the context is an
        // application context.
        kotlin.runCatching {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000024"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    @Deprecated(message = "use queryFunctionalPlanGroup instead")
    suspend fun queryFunctionalPlan(): FunctionalPlan? {
        return Request.getFunctionalPlan()
    }

    suspend fun queryFunctionalPlanGroup(): FunctionalPlanGroup? {
        return Request.getFunctionalPlanGroup()
    }

    fun openSubscribeRecordPage(context: Context) {
        SubRecordActivity.start(context)
    }

    fun openSubscribeInfoPage(context: Context) {
        SubInfoActivity.start(context, showSubRecord = true)
    }

    /**
     * 购买SKU，服务端创建订单
     *
     * @param skuId 商品id
     * @param customData 自定义数据
     * @param userName 用户名
     */
    suspend fun createSkuPayOrder(
        skuId: String,
        customData: Map<String, Any?>? = null,
        userName: String? = null,
    ): BaseResponse<CommonPayReq>? {
        return Request.createSkuPayOrder(skuId, customData, userName)
    }

    suspend fun queryPkgConfig(): PkgConfig? {
        return Request.getPkgConfig()
    }

    /**
     * 查询订单状态
     */
    suspend fun queryPayOrderStatus(payOrderId: String): PayOrderStatus? {
        return Request.getPayOrderStatus(payOrderId)
    }

    suspend fun querySkus(page: String? = null,
                          getDefaultPage: Boolean? = null,
                          autoQueryThirdSku: Boolean = false): List<Sku>? {
        return PayManager.querySkus(page, getDefaultPage, autoQueryThirdSku)
    }

    @Deprecated("use querySubscribeInfoAll")
    suspend fun querySubscribeInfo(payChannel: Int? = null): SubscribeInfo? {
        return Request.getSubscribeInfo(payChannel)
    }

    suspend fun querySubscribeInfoAll(payChannel: Int? = null): List<SubscribeInfo> {
        return Request.getSubscribeInfoList(payChannel)
    }

    suspend fun refund(
        payOrderId: String,
        channel: Int,
        refundOptions: Int = REFUND_OPTION_UNSUBSCRIBE_REFUND_BOTH
    ): BaseResponse<Any>? {
        return Request.refundAndFeedback(payOrderId, channel, refundOptions)
    }

    suspend fun addVipDay(name: String, pwd: String): Boolean {
        return Request.auditVip(name, pwd)
    }

    /**
     * 清除VIP
     * @return 请求是否成功
     */
    suspend fun clearVip(): Boolean {
        // This returns false when there is no response or no message, as well as when the message
        // reports failure.
        return Request.getVipStopTime()?.message?.isSuccess ?: false
    }

    suspend fun querySubscribeRecord(): List<SubscribeRecord>? {
        return Request.getSubscribeRecords()
    }

    suspend fun queryUser(): User? {
        return PayManager.queryUser()
    }

    suspend fun unregister(): Boolean {
        return PayManager.registerUser()
    }

    fun clearAll() {
        PaySettings.run {
            // commit writes synchronously and clears every PaySettings key, including the saved
            // user id, login and VIP flags.
            prefs.edit().clear().commit()
        }
    }


    fun pay(
        activity: Activity?,
        sku: Sku,
        customData: Map<String, Any?>? = null,
        userName: String? = null,
        paySuccess: ((Sku) -> Unit),
        payFail: ((PayFailInfo) -> Unit)
    ) {
        Logger.d("pay $sku")
        // The platform is chosen by the SKU's own channel. An unknown channel fails before the
        // loading indicator is shown, so hideLoading in onPayFailed has nothing of its own to
        // close.
        val platform = PlatformRegistry.getPlatform(sku.payChannel)
        if (platform == null) {
            Logger.d("not support pay channel ${sku.payChannel}")
            onPayFailed(
                activity, sku, PAY_RESULT_OTHER_ERROR,
                context.getString(R.string.pay_sdk_not_support), null, payFail
            )
            return
        }
        showLoading(activity)
        platform.pay(
            PayRequest(activity, sku, customData, userName),
            object : PayCallback {
                override fun onFail(errCode: Int, msg: String?, errorMessage:Message?) {
                    // A message supplied by the platform wins; only when it is null is text built
                    // from errCode.
                    val finalMsg = msg ?: if (errCode == PAY_RESULT_NOT_INSTALL) {
                        context.getString(
                            R.string.pay_sdk_failed_not_install,
                            getPayChannelAppName(sku.payChannel)
                        )
                    } else {
                        val reason = when {
                            errCode == PAY_RESULT_NOT_SIGN -> R.string.pay_sdk_failed_to_sign
                            // This condition must come before the plain ORDER_ERROR case. For
                            // example, errCode -3 with server code 400 and messageInfo "H4043"
                            // selects the already-VIP text, while -3 with any other server detail
                            // selects the no-order text.
                            errCode == PAY_RESULT_ORDER_ERROR && errorMessage?.code == 400 && errorMessage?.messageInfo == "H4043" -> R.string.pay_sdk_failed_already_vip
                            errCode == PAY_RESULT_ORDER_ERROR -> R.string.pay_sdk_failed_to_pay_no_order
                            errCode == PAY_RESULT_USER_CANCEL -> R.string.pay_sdk_failed_to_pay_user_cancel
                            else -> R.string.pay_sdk_failed_to_pay
                        }
                        context.getString(reason)
                    }
                    onPayFailed(activity, sku, errCode, finalMsg,errorMessage, payFail)
                }

                override fun onSuccess() {
                    Reporter.onEvent("pay_suc")
                    // The VIP flag is set locally at once so the UI reacts immediately. If no user
                    // is cached, the value stays null.
                    PayManager.currentUser.value = PayManager.currentUser.value?.copy(vip = 1)
                    hideLoading(activity)
                    // 稍后刷新用户信息
                    MainScope().launch {
                        delay(1000L)
                        queryUser()
                    }
                    paySuccess.invoke(sku)
                }
            }
        )
    }

    /**
     * 发起微信授权
     *
     * @param listener 授权结果回调
     */
    fun getWeChatAuthCode(wxAppId: String, listener: AuthCodeListener?) {
        val wechatPlatform = WeChatPlatform
        // The listener is stored on the shared WeChatPlatform object, so a second call replaces
        // the first call's listener.
        wechatPlatform.authListener = listener
        wechatPlatform.sendAuthRequest(wxAppId)
    }

    /**
     * 支付宝授权
     *
     * @param listener 授权结果回调
     */
    fun getAlipayAuthCode(activity: Activity, listener: AuthCodeListener?) {
        val loginRequest = LoginRequest(activity = activity)
        Alipay.requestAuthCode(loginRequest, listener)
    }

    fun getCustomData(productId: String?): Map<String, Any?>? {
        return PaySettings.getCustomMap(productId)
    }

    /**
     * 登录成功后更新本地标记
     */
    fun onLoginSuccess() {
        PaySettings.isFirstOpen = false
    }

    /*
    * 加载弹框
    * */

    private var loadingDialog: LoadingDialog? = null
    /**
     * This holds the config passed to init; it is null before init, which makes the public
     * payConfig getter return defaults.
     */
    private var _payConfig: PayConfig? = null
    internal fun showLoading(activity: Activity?) {
        activity ?: return
        // The config's uiBridge handles the indicator when it provides showLoading; only when that
        // is missing is the built-in dialog used. The dialog is created once and reused until
        // hideLoading clears it.
        _payConfig?.uiBridge?.showLoading?.invoke(activity)?:run{
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(activity)
            }
            loadingDialog?.show()
        }
    }

    internal fun hideLoading(activity: Activity?) {
        activity ?: return
        // Clearing loadingDialog after dismiss makes the next showLoading build a new dialog for
        // whichever activity it is given. A null activity skips both show and hide.
        _payConfig?.uiBridge?.hideLoading?.invoke(activity)
            ?: run {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
    }

    suspend fun logout():Boolean{
        return PayManager.ensureUserSynced()
    }

    /*
    * 支付失败回调
    * */
    internal fun onPayFailed(
        activity: Activity?,
        sku: Sku,
        errCode: Int,
        msg: String?,
        serverMessage: Message?,
        payFail: ((PayFailInfo) -> Unit)? = null
    ) {
        Logger.d("pay onPayFailed $errCode $msg")
        hideLoading(activity)
        // invoke returns Unit, not null, so the alert dialog is shown only when payFail is null
        // and an activity exists. Both pay overloads always pass a non-null lambda, so they never
        // reach the dialog.
        payFail?.invoke(PayFailInfo(sku, errCode, msg,serverMessage))
            ?: run {
                if (activity != null) {
                    PayActionHelper(activity).setMessage(msg).setPositiveButton(activity.getString(R.string.ok), null).show()
                }
            }
    }

    fun pay(
        activity: Activity?,
        sku: Sku,
        customData: Map<String, Any?>? = null,
        userName: String? = null,
        paySuccess: ((Sku) -> Unit)? = null,
        payFail: ((Sku, Int, String?) -> Unit)? = null
    ) {
        // This overload adapts to the main pay by unpacking PayFailInfo into sku, code and
        // message; serverMessage is dropped. With a null payFail, a failure is only logged.
        pay(activity,sku,customData,userName,{ paySuccess?.invoke(it) }) { payFail?.invoke(it.sku, it.code, it.message) }
    }
}
