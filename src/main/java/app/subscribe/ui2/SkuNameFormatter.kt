/*
 * Builds a title from the SKU name, the price and the SKU type, in that order, and passes it to
 * the optional callback.
 */
package app.subscribe.ui2

import com.tools.pay.entity.Sku

/**
 * 格式化 SKU 名称
 */
class SkuNameFormatter(private val sku: Sku?, private val callback: ((String) -> Unit)?) :
    (String) -> Unit {
    override fun invoke(price: String) {
        // With a null sku, StringBuilder appends the text null for both the name and the type.
        val title = StringBuilder()
            .append(sku?.name)
            .append(price)
            .append(sku?.skuType)
            .toString()
        callback?.invoke(title)
    }
}
