/*
 * A callback that files the captured sku under the given tag. An existing entry for that tag gets
 * the sku added under the sku's pay channel. If the map is empty, a new entity is built from the
 * sku and stored both in entityRef and under the tag. A new tag in a non-empty map is ignored.
 */
package app.subscribe.ui2

import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.entity.Sku
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

internal class ProductEntityCreator(
    private val productMap: ConcurrentHashMap<String, ProductEntity>,
    private val sku: Sku,
    private val entityRef: Ref.ObjectRef<ProductEntity?>,
    private val flag: Boolean,
    private val tag: String,
    private val config: PayChanelConfig?,
) : Function1<String, Unit> {
    override fun invoke(skuTag: String) {
        if (productMap.containsKey(skuTag)) {
            productMap[skuTag]?.putPaySku(sku.payChannel, sku)
        } else if (productMap.isEmpty()) {
            val detail =
                SkuDataHolder.createNewSkuDetail(flag, tag, sku, config)
            entityRef.element = detail
            entityRef.element?.let { productMap[skuTag] = it }
        }
    }
}
