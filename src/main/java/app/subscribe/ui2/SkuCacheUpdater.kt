/*
 * Given a sku tag, merges the captured sku into a shared cache of ProductEntity objects. A cached
 * entity whose sku has a different pay channel gets this sku added under that channel. When the
 * cache is empty, a new entity is built by SkuDataHolder, stored in entityRef for the caller and
 * cached under the tag.
 */
package app.subscribe.ui2

import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.entity.Sku
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

class SkuCacheUpdater(
    private val skuCache: ConcurrentHashMap<String, ProductEntity>,
    private val sku: Sku,
    private val entityRef: Ref.ObjectRef<ProductEntity?>,
    private val newEntityFlag: Boolean,
    private val pageTag: String,
    private val channelConfig: PayChanelConfig?
) : Function1<String, Unit> {
    override fun invoke(skuTag: String) {
        if (skuCache.containsKey(skuTag)) {
            val productEntity = skuCache[skuTag]
            val isDiffChannel = productEntity?.sku?.payChannel != sku.payChannel
            if (isDiffChannel) {
                productEntity?.putPaySku(sku.payChannel, sku)
            }
        } else if (skuCache.isEmpty()) {
            val newEntity = SkuDataHolder.createNewSkuDetail(
                newEntityFlag,
                pageTag,
                sku,
                channelConfig
            )
            entityRef.element = newEntity
            entityRef.element?.let {
                skuCache[skuTag] = it
            }
        }
    }
}
