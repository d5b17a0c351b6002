package com.base.subscribe

import android.app.Activity

import androidx.annotation.Keep

import app.prefs.ConfigManager
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.SkuInfoCallback
import app.subscribe.ui2.SkuNameFormatter
import app.watermark.task.CoroutineHolder

import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.platform.checkHMSCore
import com.tools.pay.platform.loginHonor
import com.tools.pay.platform.loginHuawei
import com.tools.pay.platform.openHuaweiSubscriptionPage
import com.tools.pay.platform.queryHonorOwnedPurchases
import com.tools.pay.platform.queryHuaweiOwnedPurchases
import com.tools.pay.utils.PayUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 *    大多数接口没有加suspend,所以内部如果要用到同步操作的一样新建协程实现；
 *    但是queryHuaweiOwnedPurchases系列接口的加了协程,所以没有再包裹定义成同步操作
 */
@Keep
object PaySdkManager {
    private const val TAG = "PaySdkManager"

    /**
     * These page keys are the cache keys used by clearLocalDataByPage and perLoadProduct.
     */
    val PAGE_MULTIPLE = "page1"
    val PAGE_EXIT_DIALOG = "page2"
    val PAGE_UN_PAY_DIALOG = "page3"
    val PAGE_SINGLE = "page4"
    val PAGE_DISCOUNT = "page5"

    //   开通会员返回已经是会员的错误码
    const val CODE_ALREADY_IS_VIP = "H3017"


    /**
     * 清空本地持久化的用户数据
     */
    fun clearLocalUserInfo() {
        // The ConfigManager instance is touched before clearing preferences; the cleared
        // preferences come from CommonUtils, not from it.
        ConfigManager.instance.let {
                CommonUtils.getDefaultInstance().prefs.edit().clear().apply()
        }
    }

    /**
     * 清除测试vip，清空本地用户数据并重新查询用户后回调 [onClear]
     */
    fun clearTestVip(onClear: () -> Unit) {
        // Steps run in order on the main dispatcher: the SDK vip is cleared and local prefs wiped
        // before the user is re-queried, so onClear sees fresh state.
        CoroutineHolder.scope.launch(SupervisorJob() + Dispatchers.Main) {
            PaySdk.clearVip()
            clearLocalUserInfo()
            UserManager.queryUser()
            onClear()
        }
    }

    /**
     * 清空 [SkuDataHolder] 内全部缓存
     */
    fun clearAllLocalData() = SkuDataHolder.clearAll()

    /**
     * 删除指定页对应的缓存
     */
    fun clearLocalDataByPage( page: String) = SkuDataHolder.clear(page)

    //===================华为、荣耀相关接口===========================

    fun checkHuaWeiAppUpdate(activity: Activity) {
        if (isSupportHuaweiPay()) {
            PaySdk.checkHMSCore(activity)

        }
    }
    /**
     * 华为登录
     */
    fun loginHuaWei(activity: Activity, loginListener: LoginListener?) {
        if (isSupportHuaweiPay()) {
            PaySdk.loginHuawei(activity, loginListener)

        }
    }

    /**
     * 荣耀登录
     */
    fun loginHonor(activity: Activity, loginListener: LoginListener?) {
        if (isSupportHonorPay()) {
            PaySdk.loginHonor(activity, loginListener)

        }
    }


    /**
     * Does nothing when Huawei pay is unsupported; productId may be null and is passed through
     * unchanged.
     */
    fun openHuaWeiSubscriptionPage(activity: Activity, productId: String?) {
        if (isSupportHuaweiPay()) {
            PaySdk.openHuaweiSubscriptionPage(activity, productId)

        }
    }

    /**
     * 不检查环境，强制华为登录
     */
    fun forceLoginHuaWeiWithoutCheckEnv(
        activity: Activity, loginListener: LoginListener?,
    ) {
        PaySdk.loginHuawei(activity, loginListener)
    }

    /**
     * 不检查环境，强制荣耀登录
     */
    fun forceLoginHonorWithoutCheckEnv(
        activity: Activity, loginListener: LoginListener?,
    ) {
        PaySdk.loginHonor(activity, loginListener)
    }

    fun onLoginSuccess(){
        PaySdk.onLoginSuccess()
    }
    /**
     * 是否需要查询华为、荣耀的三方商品（5：华为，7：荣耀）
     */
    fun isNeedQueryThirdSku(supportPayChanelList:List<Int>): Boolean {
        // Channel 5 counts only when Huawei pay is supported and channel 7 only when Honor pay is
        // supported; a listed channel alone is not enough.
        return (supportPayChanelList.contains(5) && isSupportHuaweiPay()) || (supportPayChanelList.contains(7) && isSupportHonorPay())
    }

    /**
     * 判断华为sku
     */
    fun isHuaWeiSku(payChancel: Int): Boolean = 5 == payChancel

    /**
     * 判断荣耀sku
     */
    fun isHonorSku(payChancel: Int): Boolean = 7 == payChancel

    /**
     * 是否支持华为支付
     */
    fun isSupportHuaweiPay(): Boolean = PayUtils.isSupportHuaweiPay()

    /**
     * 是否支持荣耀支付
     */
    fun isSupportHonorPay(): Boolean = PayUtils.isSupportHonorPay()

    /**
     * Returns a one-element list holding an empty string when Huawei pay is unsupported, so
     * callers never get an empty list here.
     */
    suspend fun queryHuaweiOwnedPurchases(skuType: Int): List<String> {
        return if (isSupportHuaweiPay()) {
            PaySdk.queryHuaweiOwnedPurchases(skuType)
        } else {
            listOf("")
        }
    }

    /**
     * Same rule as the Huawei query: unsupported Honor pay yields a single empty-string entry
     * rather than an empty list.
     */
    suspend fun queryHonorOwnedPurchases(skuType: Int): List<String> {
        return if (isSupportHonorPay()) {
            PaySdk.queryHonorOwnedPurchases(skuType)
        } else {
            listOf("")
        }
    }

    // ================= 订阅相关 =====================

    /**
     * 判断是否是永久VIP的SKU
     */
    fun isForeverVipSku(sku: Sku?): Boolean {
        // Business type 4 marks a lifetime sku; a null sku is never treated as lifetime.
        return sku != null && sku.customBusinessType == 4
    }

    /**
     * A price of zero or below, or a null sku, means no original-price placeholder is needed.
     */
    fun isNeedOriginalPricePlaceholder(sku: Sku?):Boolean{
        return sku !=null && sku.price > 0
    }

    /**
     * 查询处于自动续费状态的订阅信息
     */
    suspend fun querySubscribeInfo(payChannel: Int? = null): SubscribeInfo? = coroutineScope {
        // Only the first entry with renewalStatus 1 is returned; later auto-renewing entries are
        // ignored, and null means none was found.
        var showAutoSubInfo: SubscribeInfo? = null
            val subscribeInfoList =
                PaySdk.querySubscribeInfoAll(payChannel)
            for (infoItem in subscribeInfoList) {
                if (infoItem.renewalStatus == 1) {
                    showAutoSubInfo = infoItem
                    break
                }
            }
            showAutoSubInfo
    }

    /**
     * 获取原价
     */
    fun getOriginalPrice(sku: Sku?, callback: ((String) -> Unit)? = null) {
        if (sku == null || callback == null) {
            return
        }

        val priceInCents = sku.price
        // Only the original price gets a "¥" prefix; show and subscribe prices below are passed as
        // bare yuan strings.
        val detailPlaceholderVal = "¥" + CommonUtils.centsToYuan(priceInCents.toString())
        callback.invoke(detailPlaceholderVal)
    }

    /**
     * 获取展示价
     */
    fun getShowPrice(sku: Sku?, callback: ((String) -> Unit)? = null) {
        if (sku == null || callback == null) {
            return
        }

        val priceInCents = sku.showPrice
        val detailPlaceholderVal = CommonUtils.centsToYuan(priceInCents.toString())
        callback.invoke(detailPlaceholderVal)
    }

    /**
     * 获取自动订阅价
     */
    fun getAutoSubPrice(sku: Sku?, callback: ((String) -> Unit)? = null) {
        if (sku == null || callback == null) {
            return
        }

        val priceInCents = sku.subscribePrice
        val detailPlaceholderVal = CommonUtils.centsToYuan(priceInCents.toString())
        callback.invoke(detailPlaceholderVal)
    }

    /**
     * 获取SKU 订单详情页Tag
     */
    fun getSkuTag(sku: Sku?, callback: ((String) -> Unit)? = null) {
        // The formatter is handed to getOriginalPrice as its callback, so nothing is produced when
        // sku is null.
        val skuNameFormat = SkuNameFormatter(sku, callback)
        getOriginalPrice(sku, skuNameFormat)
    }

    /**
     * 获取倒计时信息 Tag
     */
    fun getTimerTag(sku: Sku?, pageType: String, callback: ((String) -> Unit)? = null) {
        // Like getSkuTag, this runs only through getOriginalPrice, so a null sku means the
        // callback never fires.
        val timerInfoCallback =
            SkuInfoCallback(sku, pageType, callback)
        getOriginalPrice(sku, timerInfoCallback)
    }


    /**
     * SKU数据预加载，查询结果按页缓存到 [SkuDataHolder]
     */
    suspend fun perLoadProduct( page: String,payChanelList: List<Int>  =listOf(1)):List<Sku>{
        // The default channel list holds only 1, which contains neither 5 nor 7, so third-party
        // skus are not queried unless a caller passes them.
        val isQueryThirdSku = isNeedQueryThirdSku(payChanelList)
        AppLogger.log(TAG, "预加载的 Page = $page , isAutoQueryThirdSku = $isQueryThirdSku")

        val skuLists =
           PaySdk.querySkus(page, autoQueryThirdSku = isQueryThirdSku)
        // Results are cached under page, so a later load for the same page key replaces the cached
        // list.
        SkuDataHolder.saveLocalDataList(page, skuLists)
        return skuLists ?: emptyList()
    }
}
