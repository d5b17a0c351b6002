/*
 * Logs the incoming skuTag and does nothing else with it. It then asks PaySdkManager for the timer
 * tag of the stored Sku, using the timerTag given at construction. The reply goes to a
 * SkuSelectAction that shares the product reference.
 */
package app.subscribe.ui2

import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.SkuExternal
import com.tools.pay.entity.Sku
import kotlin.jvm.internal.Ref

class SkuDetailCreator(
    private val sku: Sku, private val timerTag: String,
    private val external: SkuExternal, private val ref: Ref.ObjectRef<com.base.subscribe.bean.ProductEntity?>
) : kotlin.Function1<String, kotlin.Unit> {
    override fun invoke(skuTag: String) {
        AppLogger.log("SkuDataHolder", "createNewSkuDetail skuTag = $skuTag")
        PaySdkManager.getTimerTag(sku, timerTag, SkuSelectAction(external, ref, sku))
    }
}
