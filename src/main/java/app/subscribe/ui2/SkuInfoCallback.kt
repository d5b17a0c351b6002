/*
 * Passes "namePrice,skuType,suffix" to callback, e.g. VIP, 9.9, 2 and a give "VIP9.9,2,a"; a null
 * sku prints null.
 */
package app.subscribe.ui2

import com.tools.pay.entity.Sku

internal class SkuInfoCallback(
    private val sku: Sku?,
    private val suffix: String,
    private val callback: Function1<String, Unit>?
) : Function1<String, Unit> {
    override fun invoke(price: String) {
        callback?.invoke("${sku?.name}$price,${sku?.skuType},$suffix")
    }
}
