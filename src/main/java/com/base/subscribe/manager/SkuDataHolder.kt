/*
 * Filters payment-SDK SKUs into display products and keeps a per-page cache of SKU lists.
 * mergeSkuList parses each SKU's external JSON and keeps only SKUs whose pay channel and enable
 * flags pass isSkuEnable. It groups SKUs with the same tag into one ProductEntity that holds one
 * pay SKU per channel. It also rewrites prices for the Huawei and Honor channels in place. The
 * find* methods and createNewSkuDetail apply the same checks but leave the result to callback
 * objects passed to PaySdkManager. The getXh* readers work on lists stored earlier through
 * saveLocalDataList.
 */
package com.base.subscribe.manager

import android.text.TextUtils
import androidx.annotation.Keep
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.ProductEntityCreator
import app.subscribe.ui2.SkuCacheUpdater
import app.subscribe.ui2.SkuDetailCreator
import app.subscribe.ui2.SkuTimerTagHandler
import app.subscribe.ui2.TagOrLaunchAction
import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.SkuExternal
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.Sku
import com.tools.pay.platform.honorShowPrice
import com.tools.pay.platform.honorSubPrice
import com.tools.pay.platform.honorTrialPrice
import com.tools.pay.platform.huaweiShowPrice
import com.tools.pay.platform.huaweiSubPrice
import com.tools.pay.platform.huaweiTrialPrice
import com.tools.pay.platform.isHuaweiOnTrial
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * A singleton, so the page cache and the empty-external switch are shared by every caller in the
 * process.
 */
@Keep
object SkuDataHolder {

    private const val TAG = "SkuDataHolder"

    /**
     * When true, a null or blank external becomes an empty JSON object, so Gson still builds a
     * SkuExternal and the SKU is checked instead of being skipped.
     */
    private var mAllowExternalEmpty = false

    /**
     * Keyed by page. ConcurrentHashMap rejects null values, which is why saveLocalDataList only
     * stores non-null lists.
     */
    private val mPageDataMap = ConcurrentHashMap<String, List<Sku>>()

    internal fun setAllowExternalEmpty(allow: Boolean) {
        mAllowExternalEmpty = allow
    }

    private fun formatExternal(external: String?): String? {
        if (mAllowExternalEmpty && external.isNullOrBlank()) {
            return "{}"
        }
        return external
    }

    fun findUnPayDialogSku(page: String, paySdkSkuList: List<Sku>?,
                           payChanelConfig: PayChanelConfig? = null): ProductEntity? {
        return findFirstTargetSku(false, page, paySdkSkuList, payChanelConfig)
    }

    fun findDiscountSku(page: String, paySdkSkuList: List<Sku>?,
                        payChanelConfig: PayChanelConfig? = null): ProductEntity? {
        return findFirstTargetSku(false, page, paySdkSkuList, payChanelConfig)
    }

    fun findSingleSku(page: String, paySdkSkuList: List<Sku>?,
                      payChanelConfig: PayChanelConfig? = null): ProductEntity? {
        return findFirstTargetSku(true, page, paySdkSkuList, payChanelConfig)
    }

    fun findExitDialogSku(page: String, paySdkSkuList: List<Sku>?,
                          payChanelConfig: PayChanelConfig? = null): ProductEntity? {
        return findFirstTargetSku(false, page, paySdkSkuList, payChanelConfig)
    }

    /**
     * Nothing here sets the result directly: the callbacks share productList and unpayProduct, and
     * whatever they leave in unpayProduct.element is returned. A null paySdkSkuList returns null.
     */
    fun findFirstTargetSku(
        isSingle: Boolean = false,
        targetSubPage: String,
        paySdkSkuList: List<Sku>?,
        payChanelConfig: PayChanelConfig? = null
    ): ProductEntity? {
        AppLogger.logDebug(TAG, "本次要查找的目标商品类型 subType = $targetSubPage")
        val unpayProduct = Ref.ObjectRef<ProductEntity?>()
        val productList = ConcurrentHashMap<String, ProductEntity>()
        // First pass: only default-selected SKUs are handed to ProductEntityCreator. This gives
        // them the first chance at the shared state before the second pass.
        paySdkSkuList?.forEach { sku ->
            if (sku.defaultSelected) {
                PaySdkManager.getSkuTag(
                    sku, ProductEntityCreator(
                        productList, sku, unpayProduct, isSingle, targetSubPage,
                        payChanelConfig
                    )
                )
            }
        }
        // Second pass: every SKU, including the default-selected ones from the first pass, goes to
        // SkuCacheUpdater with the same shared map and result holder.
        paySdkSkuList?.forEach { sku ->
            PaySdkManager.getSkuTag(
                sku, SkuCacheUpdater(
                    productList, sku, unpayProduct, isSingle, targetSubPage,
                    payChanelConfig
                )
            )
        }
        return unpayProduct.element
    }

    /**
     * A SKU passes only if its channel is allowed, its enable flag is on, and the optional custom
     * filter agrees. For example, with paySupportList [0, 5], a SKU on channel 7 fails at once.
     */
    private fun isSkuEnable(
        isSingle: Boolean,
        ext: SkuExternal,
        sku: Sku,
        paySupportList: List<Int>?,
        custom: ((sku: Sku) -> Boolean)? = null
    ): Boolean {
        // paySupportList?.apply returns the list when it is non-null, so the elvis branch runs
        // only when no support list was given.
        paySupportList?.apply {
            if (!this.contains(sku.payChannel)) {
                AppLogger.log(TAG, "当前商品 ${sku.name} 不支持支付，PayChanel => ${sku.payChannel}")
                return false
            }
        } ?: apply {
            AppLogger.log(TAG, "使用默认支持的支付方式：微信+支付宝")
            // Without a config list, only channels 0 and 1 are accepted.
            if (!(sku.payChannel == 0 ||
                        1 == sku.payChannel)
            ) {
                AppLogger.log(TAG, "当前商品 ${sku.name} 不支持支付，PayChanel => ${sku.payChannel}")
                return false
            }
        }
        // Single-product lookups read isEnableSingleSku, and all others read isShowEnable.
        val flag1 = when (sku) {
            else -> {
                if (isSingle) {
                    ext.isEnableSingleSku
                } else {
                    ext.isShowEnable
                }
            }
        }
        // A missing custom filter counts as passing.
        val flag2 = custom?.invoke(sku) ?: true
        return flag1 && flag2
    }

    fun clear(page: String) {
        mPageDataMap.remove(page)
    }

    fun clearAll() {
        mPageDataMap.clear()
    }

    /**
     * Calls with an empty page name or a null list do nothing. A new list for the same page
     * replaces the old one.
     */
    fun saveLocalDataList(page: String, list: List<Sku>?) {
        if (TextUtils.isEmpty(page)) {
            return
        }
        list?.let {
            mPageDataMap[page] = it
        }
    }

    fun getCurrentPageProductList(page: String): List<Sku>? {
        return getLocalDataByPage(page)
    }

    /**
     * True only for a stored list that is non-null and has at least one element.
     * isLocalMultiHadData applies the same test.
     */
    fun isHadLocalData(page: String): Boolean {
        val list = getLocalDataByPage(page)
        return if (list != null && list.isNotEmpty()) {
            true
        } else false
    }

    fun isLocalMultiHadData(page: String): Boolean {
        val list = getLocalDataByPage(page)
        return if (list != null && list.isNotEmpty()) {
            true
        } else false
    }

    private fun getLocalDataByPage(page: String): List<Sku>? {
        return mPageDataMap[page]
    }

    fun getMultiProductList(page: String): List<Sku>? {
        return getLocalDataByPage(page)
    }

    /**
     * Returns the first stored SKU with defaultSelected set, or null if the page has no list or no
     * such SKU.
     */
    fun getXhDefaultSku(page: String): Sku? {
        getCurrentPageProductList(page)?.apply {
            forEach {
                if (it.defaultSelected) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Merges the stored list as a multi-product page and returns the first entity marked
     * isXhDefaultSelected. isSupportRemove defaults to false here, while mergeSkuList defaults to
     * true. The merge edits the cached Sku objects in place, changing prices and defaultSelected.
     */
    fun getXhDefaultProductEntity(
        page: String,
        payChanelConfig: PayChanelConfig,
        isSupportRemove: Boolean = false
    ): ProductEntity? {
        val skuList = getCurrentPageProductList(page)
        if (!skuList.isNullOrEmpty()) {
            val finalSkuList =
                mergeSkuList(
                    page, false, skuList,
                    payChanelConfig, isSupportRemove
                )
            finalSkuList.forEach {
                if (it.isXhDefaultSelected) {
                    return it
                }
            }
        }
        return null
    }

    suspend fun suspendGetXhDefaultProductEntity(
        page: String,
        payChanelConfig: PayChanelConfig,
        isSupportRemove: Boolean = false
    ): ProductEntity? {
        // Runs the merge on the default dispatcher, since it parses JSON and calls into
        // PaySdkManager for every SKU.
        return withContext(Dispatchers.Default) {
            getXhDefaultProductEntity(page, payChanelConfig, isSupportRemove)
        }
    }

    /**
     * Returns an empty list when paySdkSkuList is null. Which new entities reach the result is
     * decided inside SkuTimerTagHandler, which receives targetSkuList.
     */
    @Keep
    fun mergeSkuList(
        pageType: String,
        isSingle: Boolean,
        paySdkSkuList: List<Sku>?,
        payChanelConfig: PayChanelConfig? = null,
        isRemoveCountDownProduct: Boolean = true,
        filter: ((sku: Sku) -> Boolean)? = null
    ): MutableList<ProductEntity> {
        AppLogger.logDebug(TAG, "本次要合并的商品页面类型 pageType = $pageType")
        val targetSkuList = mutableListOf<ProductEntity>()
        paySdkSkuList?.let { skuList ->
            val finalSkuList = ConcurrentHashMap<String, ProductEntity?>()
            // Shared with SkuTimerTagHandler. Once it is true, later duplicate SKUs lose
            // defaultSelected, so only one default survives.
            val hadXhDefaultSelected = Ref.BooleanRef()
            skuList.forEach { sku ->
                val formatExt = formatExternal(sku.external)
                // A SKU whose external is blank is skipped unless mAllowExternalEmpty turned it
                // into an empty JSON object.
                if (TextUtils.isEmpty(formatExt)) {
                    AppLogger.logDebug(TAG, "${sku.name} 的 external 信息为 null")
                    return@forEach
                }
                // A new Gson per SKU. Malformed JSON is not caught here, so Gson's parse exception
                // leaves this method.
                val ext = Gson().fromJson<SkuExternal>(formatExt, TypeToken.get(SkuExternal::class.java).type)
                ext?.let {
                    val filterSupportChanel = payChanelConfig?.supportPayChanelList
                    val enable = isSkuEnable(isSingle, ext, sku, filterSupportChanel, filter)
                    AppLogger.logDebug(
                        TAG, "${sku.name} , payChannel = ${sku.payChannel} , " +
                                "interval = ${ext.interval} , 是否为目标商品 = $enable"
                    )
                    if (enable) {
                        // Prices are rewritten before the tag is built, so the tag uses the
                        // adjusted price.
                        trySetHuaWeiSkuInfo(sku)
                        trySetHonorSkuInfo(sku)
                        val skuTag = Ref.ObjectRef<String>()
                        // Default tag is name + price + skuType. For example, "VIP", 1800 and type
                        // 2 give "VIP18002". Two channels with those same values share one entity.
                        // TagOrLaunchAction receives the holder and may replace the value before
                        // it is used.
                        skuTag.element = "${sku.name}${sku.price}${sku.skuType}"
                        PaySdkManager.getSkuTag(sku, TagOrLaunchAction(0, skuTag))
                        AppLogger.logDebug(TAG, "当前sku的特征值 = ${skuTag.element}")
                        if (finalSkuList.containsKey(skuTag.element)) {
                            // 缓存中已经存在这类商品了
                            val existedTargetSku = finalSkuList[skuTag.element]
                            // The duplicate only adds its channel. If no default is recorded yet
                            // and this SKU is the default, the existing entity is marked selected
                            // instead.
                            if (hadXhDefaultSelected.element) {
                                sku.defaultSelected = false
                            } else if (sku.defaultSelected) {
                                existedTargetSku?.isCurrentSelected = true
                                existedTargetSku?.isXhDefaultSelected = true
                            }
                            existedTargetSku?.putPaySku(sku.payChannel, sku)
                        } else {
                            // 缓存中不存在这类商品。将该商品缓存下来
                            val entity = ProductEntity().apply {
                                this.sku = sku
                                this.external = ext
                                putPaySku(sku.payChannel, sku)
                            }
                            // ext.isNotTimerSku() and isRemoveCountDownProduct are passed on. The
                            // handler, driven by PaySdkManager.getTimerTag for this page, decides
                            // whether and how the entity is stored.
                            val timer =
                                SkuTimerTagHandler(ext.isNotTimerSku(), targetSkuList,
                                    entity, finalSkuList, skuTag,
                                    hadXhDefaultSelected, sku,
                                    isRemoveCountDownProduct, ext
                                )
                            PaySdkManager.getTimerTag(
                                sku,
                                pageType,
                                timer
                            )
                        }
                    }
                } ?: AppLogger.logDebug(TAG, "${sku.name} 的 external 信息不对")
            }
        }
        AppLogger.logDebug(TAG, "最终查询的结果数 targetSkuList.size = ${targetSkuList.size}")
        return targetSkuList
    }

    /**
     * Changes only SKUs on a Huawei channel when Huawei pay is supported, and edits the Sku object
     * in place.
     */
    private fun trySetHuaWeiSkuInfo(sku: Sku?) {
        sku?.apply {
            val isHwSku = PaySdkManager.isSupportHuaweiPay() &&
                    PaySdkManager.isHuaWeiSku(sku.payChannel)
            AppLogger.log(TAG, "trySetHuaWeiSkuInfo() 华为，isHwSku => $isHwSku")
            if (isHwSku) {
                AppLogger.log(TAG, "华为，旧的 sku => $sku")
                this.price = huaweiShowPrice(this)
                // Only skuType 2 gets a subscription price. All other types are set to 0.
                val isSubSku = this.skuType == 2
                AppLogger.log(TAG, "华为，是否为订阅商品，isSubSku => $isSubSku")
                this.subscribePrice = if (isSubSku) huaweiSubPrice(this) else 0L
                // The trial price is shown if either the SKU's own isOnTrial flag or
                // isHuaweiOnTrial reports a trial. Otherwise the normal show price is used.
                this.showPrice = if (!this.isOnTrial && !isHuaweiOnTrial(this)) {
                    huaweiShowPrice(this)
                } else {
                    AppLogger.log(
                        TAG,
                        "华为，当前商品为试用商品 , 价格 => ${huaweiTrialPrice(this)}"
                    )
                    huaweiTrialPrice(this)
                }
                AppLogger.log(TAG, "华为，设置过的 sku => $sku")
            }
        }
    }

    /**
     * Same in-place rewrite for Honor channels, gated on Honor pay support.
     */
    private fun trySetHonorSkuInfo(sku: Sku?) {
        sku?.apply {
            val isHonorSku = PaySdkManager.isSupportHonorPay() &&
                    PaySdkManager.isHonorSku(sku.payChannel)
            AppLogger.log(TAG, "trySetHonorSkuInfo() 荣耀，isHonorSku => $isHonorSku")
            if (isHonorSku) {
                AppLogger.log(TAG, "荣耀，旧的 sku => $sku")
                this.price = honorShowPrice(this)
                val isSubSku = this.skuType == 2
                AppLogger.log(TAG, "荣耀，是否为订阅商品，isSubSku => $isSubSku")
                this.subscribePrice = if (isSubSku) honorSubPrice(this) else 0L
                // Here a trial is detected by a non-zero honorTrialPrice rather than a separate
                // check. A trial price of 0 with isOnTrial false shows the normal price.
                this.showPrice = if (!this.isOnTrial && honorTrialPrice(this) == 0L) {
                    honorShowPrice(this)
                } else {
                    AppLogger.log(
                        TAG,
                        "荣耀，当前商品为试用商品 , 价格 => ${honorTrialPrice(this)}"
                    )
                    honorTrialPrice(this)
                }
                AppLogger.log(TAG, "荣耀，设置过的 sku => $sku")
            }
        }
    }

    /**
     * Single-SKU form of the merge checks with no custom filter. Returns null for a blank
     * external, an unparsable one, or a SKU that fails isSkuEnable. Otherwise the result is
     * whatever SkuDetailCreator puts into product.
     */
    fun createNewSkuDetail(
        isSingle: Boolean,
        targetSubPage: String,
        sku: Sku,
        payChanelConfig: PayChanelConfig?
    ): ProductEntity? {
        val product = Ref.ObjectRef<ProductEntity?>()
        val formatExt = formatExternal(sku.external)
        if (TextUtils.isEmpty(formatExt)) {
            return product.element
        }
        val ext = Gson().fromJson<SkuExternal>(formatExt, TypeToken.get(SkuExternal::class.java).type)
        ext?.let {
            val filterSupportChanel = payChanelConfig?.supportPayChanelList
            val enable = isSkuEnable(isSingle, ext, sku, filterSupportChanel)
            AppLogger.logDebug(
                TAG, "${sku.name} , payChannel = ${sku.payChannel} , " +
                        "interval = ${ext.interval} , 是否为目标商品 = $enable"
            )
            if (enable) {
                trySetHuaWeiSkuInfo(sku)
                trySetHonorSkuInfo(sku)
                PaySdkManager.getSkuTag(
                    sku, SkuDetailCreator(
                        sku, targetSubPage, ext, product
                    )
                )
            }
        }
        return product.element
    }

    /**
     * True only when the SKU is on channel 5 or 7 and has no thirdSku. Other channels always give
     * false.
     */
    fun isThirdSkuNull(sku: Sku): Boolean {
        return (sku.payChannel == 5
                || sku.payChannel == 7)
                && sku.thirdSku == null
    }
}
