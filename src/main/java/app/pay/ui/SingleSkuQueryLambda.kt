/*
 * Queries the single-product page's SKUs and picks one entry for SingleProductFragment.
 */
package app.pay.ui

import app.subscribe.ui2.AppLogger
import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku

internal class SingleSkuQueryLambda(private val fragment: SingleProductFragment) : suspend () -> ProductEntity? {
    override suspend fun invoke(): ProductEntity? {
        AppLogger.d("MultProductViewModel", "mSource = ${fragment.mSource}")
        AppLogger.d("SingleProductFragment", "网络请求")
        val pageSource = PaySdkManager.PAGE_SINGLE
        val netList: List<Sku>? = PaySdk.querySkus(pageSource)
        AppLogger.d("SingleProductFragment", "netList = $netList")
        // On success the picked entry is stored in fragment.productEntity, which the pay button
        // handler reads, and that same value is returned; a null or empty list returns null and
        // leaves the stored product unchanged.
        return if (netList != null && netList.isNotEmpty()) {
            fragment.productEntity = SkuDataHolder.findSingleSku(PaySdkManager.PAGE_SINGLE, netList)
            fragment.productEntity
        } else {
            null
        }
    }
}
