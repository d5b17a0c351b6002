/*
 * Backs a subscription discount page: subclasses supply the page name and allowed pay channels,
 * queryProduct loads that page's SKUs into skus, and findProduct picks one into product for the
 * price getters to format. Payment runs clickPay, then handlePay, then doPay, which passes the SKU
 * to PaySdk.pay with success and failure actions that receive this helper. If forced login is on
 * and the user is not logged in, the product and channel are parked and subCallback.onLogin is
 * called; continuePayAfterLogin later resumes with them. Every price getter returns an empty
 * string while product is null.
 */
package com.base.subscribe.helper

import android.app.Activity
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.Keep
import app.subscribe.ui.SubscribeRenewalDialog
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CallbackErrorHandler
import app.subscribe.ui2.PhoneLoginCallbackLambda
import app.subscribe.ui2.CheckAndPayAction
import app.subscribe.ui2.FetchUserInfoAction
import app.subscribe.ui2.CommonUtils
import app.watermark.task.CoroutineHolder
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.SubInitManager
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lifecycle.Analytics
import java.math.BigDecimal
import java.math.RoundingMode

@Keep
abstract class SubBaseHelper(val activity: Activity) {

    /**
     * Set only by handlePay when forced login blocks payment and read by continuePayAfterLogin;
     * nothing in this class resets them.
     */
    private var loginProductEntity: ProductEntity? = null
    private var loginChannel: Int = 0

    var subCallback: SubDiscountCallback? = null
    var renewalNoticeDialog: SubscribeRenewalDialog? = null
    var product: ProductEntity? = null
    var rootView: ViewGroup? = null

    /**
     * Replaced as a whole by each successful queryProduct; findProduct chooses from it.
     */
    val skus = mutableListOf<Sku>()

    var mSource = ""

    abstract fun onBindPage(): String?
    abstract fun payChanelConfig(): PayChanelConfig

    /**
     * Runs on the main dispatcher; queryProduct turns its own failures into false, which leads to
     * errorCallback, and exceptions escaping the coroutine go to CallbackErrorHandler, which is
     * also given errorCallback.
     */
    fun fetchProduct(success: (() -> Unit)? = null, errorCallback: (() -> Unit)? = null) {
        CoroutineHolder.scope.launch(
            CallbackErrorHandler(PhoneLoginCallbackLambda(1, errorCallback)) + Dispatchers.Main
        ) {
            if (queryProduct()) {
                success?.invoke()
            } else {
                errorCallback?.invoke()
            }
        }
    }

    /**
     * An empty skus list yields null without asking SkuDataHolder; a null page name is passed as
     * an empty string. The result is stored in product as well as returned, so the getters below
     * follow it.
     */
    fun findProduct(): ProductEntity? {
        product = if (skus.isEmpty()) {
            null
        } else {
            SkuDataHolder.findDiscountSku(onBindPage() ?: "", skus, payChanelConfig())
        }

        AppLogger.verbose("SubBaseHelper", "选择的product:$product")

        return product
    }

    fun handlePay(product: ProductEntity?, channel: Int) {
        product ?: return
        if (SubInitManager.isForceLoginPay) {
            // A null initListener counts as not logged in.
            if (SubInitManager.initListener?.isLogin() == true) {
                doPay(product, channel)
            } else {
                loginProductEntity = product
                loginChannel = channel
                subCallback?.onLogin()
            }
        } else {
            doPay(product, channel)
        }
    }

    private fun doPay(product: ProductEntity, channel: Int) {
        // Returns silently when the product has no SKU for this channel.
        val sku = product.getPaySku(channel) ?: return
        activity?.let {
            PaySdk.pay(
                it, sku = sku, paySuccess = FetchUserInfoAction(
                    channel, it, product, this
                ), payFail = PayFailureHandler(
                    channel, it, product, this
                )
            )
        }
    }

    fun clickPay(product: ProductEntity?, channel: Int) {

        // The network check comes first, so without a connection neither the pay_click event nor
        // subCallback.clickPay fires; a null product still triggers both before handlePay drops
        // it.
        if (!CommonUtils.getNetworkMonitor().connected) {
            Toast.makeText(activity, R.string.string_network_error, Toast.LENGTH_SHORT)
                .show()
            return
        }
        Analytics.trackEvent("pay_click")
        subCallback?.clickPay(product)

        handlePay(product, channel)
    }

    fun continuePayAfterLogin() {
        // Goes straight to doPay without checking login again, and does nothing if handlePay never
        // parked a product.
        loginProductEntity?.let { doPay(it, loginChannel) }
    }

    /**
     * 显示续费提示弹窗
     * @param product 要续费的商品
     * @param channel 支付渠道
     */
    fun showRenewalNoticeDialog(product: ProductEntity?, channel: Int) {
        product ?: return
        // The dialog is built once, with the first product, and reused;
        // onCreateRenewalNoticeDialog fires only then, while each call replaces confirmCallback
        // with the current product and channel.
        if (renewalNoticeDialog == null) {
            renewalNoticeDialog = SubscribeRenewalDialog(activity, product)
            subCallback?.onCreateRenewalNoticeDialog(renewalNoticeDialog!!)
        }

        // 设置弹窗确认回调
        renewalNoticeDialog?.confirmCallback = CheckAndPayAction(
            this, product, channel
        )

        renewalNoticeDialog?.show()
    }

    /**
     * 拉取商品列表，成功时更新 [skus]
     */
    suspend fun queryProduct(): Boolean {
        // Any Throwable is caught and yields false with skus unchanged; a null list also yields
        // false, while an empty non-null list yields true and empties skus. The re-query happens
        // at most once: the first SKU with a null third-party SKU triggers a fresh query and ends
        // the loop, and the second list is used without checking it again.
        try {
            AppLogger.debug("SubBaseHelper", "挽留商品网络请求")
            val isAutoQueryThirdSku =
                PaySdkManager.isNeedQueryThirdSku(payChanelConfig().supportPayChanelList)
            AppLogger.debug("SubBaseHelper", "isAutoQueryThirdSku = $isAutoQueryThirdSku")
            // Unlike findProduct, a null page name is passed on as null.
            var netList = PaySdk.querySkus(onBindPage(), isAutoQueryThirdSku)

            //是否需要查询3方商品
            if (isAutoQueryThirdSku) {
                //查询3方商品成功
                if (!netList.isNullOrEmpty()) {
                    //任一商品的3方商品为空时，再次拉取一次商品
                    for (sku in netList) {
                        val thirdSkuNull = SkuDataHolder.isThirdSkuNull(sku)
                        if (thirdSkuNull) {
                            AppLogger.warn(
                                "SubBaseHelper",
                                "存在 3 方商品 [${sku.name}] thirdSku 为 null，再次拉取一次商品"
                            )
                            AppLogger.warn("SubBaseHelper", "触发再次拉取商品")
                            netList = PaySdk.querySkus(onBindPage(), true)
                            AppLogger.warn("SubBaseHelper", "再次拉取商品，结束")
                            break
                        }
                    }
                }
            }

            AppLogger.debug("SubBaseHelper", "netList = $netList")

            if (netList != null) {
                skus.clear()
                skus.addAll(netList)
                return true
            }
        } catch (e: Throwable) {
        }
        return false
    }

    val discountPrice: String
        get() {
            return product?.let {
                // Amounts are in hundredths and truncated to two decimals: price 3000 and
                // showPrice 1990 give a difference of 1010, shown as "10.10".
                val diff = it.sku.price - it.sku.showPrice
                BigDecimal(diff).divide(BigDecimal(100), 2, RoundingMode.DOWN).toPlainString()
            } ?: ""
        }
    /**
     * Gives the share of the original price that is paid, not the amount off: price 3000 (30.00)
     * and showPrice 1990 (19.90) give 0.6633, rounded half-up to 0.66, then "66.00". A price below
     * 1 makes originPrice 0.00, and the division throws ArithmeticException.
     */
    val discountPercent: String
        get() {
            return product?.let {
                val originPrice = BigDecimal(it.sku.price).divide(
                    BigDecimal(100), 2,
                    RoundingMode.DOWN
                )
                BigDecimal(it.sku.showPrice).divide(
                    BigDecimal(100), 2,
                    RoundingMode.DOWN
                )
                    .divide(originPrice, 2, RoundingMode.HALF_UP)
                    .multiply(BigDecimal(100))
                    .toPlainString()
            } ?: ""
        }
    val originPrice: String
        get() {
            return product?.let {
                BigDecimal(it.sku.price).divide(BigDecimal(100), 2, RoundingMode.DOWN)
                    .toPlainString()
            } ?: ""
        }
    /**
     * Converts subscribePrice from hundredths, truncating to two decimals: 2500 gives "25.00".
     */
    val renewalPrice: String
        get() {
            return product?.let {
                BigDecimal(it.sku.subscribePrice).divide(
                    BigDecimal(100), 2,
                    RoundingMode.DOWN
                )
                    .toPlainString()
            } ?: ""
        }

    val showPrice: String
        get() {
            return product?.let {
                // Whole amounts drop the decimals: 2000 gives "20", while 1905 gives "19.05".
                val mod = it.sku.showPrice % 100
                val scale = if (mod > 0) {
                    2
                } else {
                    0
                }
                BigDecimal(it.sku.showPrice).divide(BigDecimal(100), scale, RoundingMode.DOWN)
                    .toPlainString()
            } ?: ""
        }

    val subBtnText: String
        get() {
            // Empty when product, its external data or btnText is null.
            val external = product?.external
            return if (product == null || external == null) {
                ""
            } else {
                product?.external?.btnText
            } ?: ""
        }

    val period: String
        get() {
            return product?.renewalPeriod ?: ""
        }

    /**
     * This class itself calls only onLogin, clickPay and onCreateRenewalNoticeDialog; the pay
     * actions created in doPay and showRenewalNoticeDialog receive this helper.
     */
    @Keep
    interface SubDiscountCallback {
        fun onLogin()
        fun clickPay(productEntity: ProductEntity?)
        fun onViewBond(productEntity: ProductEntity?)
        fun paySuccess(productEntity: ProductEntity?)
        fun payFailed(productEntity: ProductEntity?, payChannel: Int, reason: String?)
        fun getPayChannel(productEntity: ProductEntity?): Int
        fun onCreateRenewalNoticeDialog(renewalDialog: SubscribeRenewalDialog)
    }
}
