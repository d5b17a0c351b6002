/*
 * Queries the SKUs for the multiple-product page and merges them with the pay channel config into
 * ProductEntity values, returning null when the query yields nothing.
 */
package app.pay.ui

import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.PayChannelConfigStore
import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku

internal class MultiSkuQueryLambda(private val source: String) : suspend () -> List<ProductEntity>? {
    override suspend fun invoke(): List<ProductEntity>? {
        AppLogger.d("MultProductViewModel", "mSource = $source")
        AppLogger.d("MultProductViewModel", "多商品网络请求")
        val pageSource = PaySdkManager.PAGE_MULTIPLE
        val supportPayChanelList = PayChannelConfigStore.config.supportPayChanelList
        // Third-party SKUs are queried automatically only if PaySdkManager decides the supported
        // pay channel list needs them.
        val isNeedQueryThirdSku = PaySdkManager.isNeedQueryThirdSku(supportPayChanelList)
        val netList: List<Sku>? = PaySdk.querySkus(pageSource, autoQueryThirdSku = isNeedQueryThirdSku)
        AppLogger.d("MultProductViewModel", "netList = $netList")
        // A null or empty network list gives null rather than an empty list, so callers see both
        // cases the same way.
        return if (netList != null && netList.isNotEmpty())
            SkuDataHolder.mergeSkuList(
                PaySdkManager.PAGE_MULTIPLE,
                false,
                netList,
                PayChannelConfigStore.config
            )
        else
            null
    }
}
