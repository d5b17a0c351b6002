/*
 * Decides whether a SKU becomes the selected product, and writes a new, fully set-up ProductEntity
 * into the shared Ref when it does. SKUs without a timer are always selected, and their countdown
 * start time is reset. Timed SKUs get a start time saved the first time they are seen. They are
 * selected only while their interval in hours has not run out. Otherwise the Ref keeps its earlier
 * value.
 */
package app.subscribe.ui2

import com.base.subscribe.bean.SkuExternal
import com.base.subscribe.manager.ProductDownTimeManager
import com.tools.pay.entity.Sku
import kotlin.jvm.internal.Ref

class SkuSelectAction(
    private val external: SkuExternal,
    private val ref: Ref.ObjectRef<com.base.subscribe.bean.ProductEntity?>,
    private val sku: Sku
) : (String) -> Unit {

    override fun invoke(timerTagKey: String) {
        if (external.isNotTimerSku()) {
            ProductDownTimeManager.resetStartTime(timerTagKey)
            ref.element = com.base.subscribe.bean.ProductEntity()
            ref.element?.isCurrentSelected = true
            ref.element?.isXhDefaultSelected = true
            ref.element?.sku = sku
            ref.element?.external = external
            ref.element?.putPaySku(sku.payChannel, sku)
        } else {
            val systemTime = System.currentTimeMillis()
            // -1 means no saved start time, so the first call for a tag starts the countdown now.
            if (ProductDownTimeManager.getStartTime(timerTagKey) == -1L) {
                ProductDownTimeManager.saveStartTime(timerTagKey, systemTime)
            }
            val spStartTime = ProductDownTimeManager.getStartTime(timerTagKey)
            AppLogger.log("SkuDataHolder", "spStartTime = $spStartTime")
            // This fallback applies only if the start time still reads -1 after saving. It
            // compares a new clock reading with systemTime plus the interval in hours at 3600000
            // ms each: an interval of 2 needs 7200000 ms to have passed.
            val isAvailableTimeSku = if (spStartTime == -1L) {
                systemTime + external.getInterval() * 3600000L < System.currentTimeMillis()
            } else {
                !ProductDownTimeManager.isTimeEnd(timerTagKey, external.getInterval())
            }
            if (isAvailableTimeSku) {
                ref.element = com.base.subscribe.bean.ProductEntity()
                ref.element?.isCurrentSelected = true
                ref.element?.isXhDefaultSelected = true
                ref.element?.sku = sku
                ref.element?.external = external
                ref.element?.putPaySku(sku.payChannel, sku)
            }
        }
    }
}
