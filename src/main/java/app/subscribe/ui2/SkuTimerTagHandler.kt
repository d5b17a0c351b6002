/*
 * Handles one SKU's countdown tag while the product list is built. It decides whether the product
 * joins selectedList and productMap, and it settles default selection through the shared
 * defaultSelectedRef. Only the first added product whose SKU is marked default stays selected, and
 * later added products are cleared. Timer start times live in ProductDownTimeManager: they are
 * reset for repeated tags and saved for new ones. The refs, list and map belong to the caller, so
 * results flow back through them and through the mutated product.
 */
package app.subscribe.ui2

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.SkuExternal
import com.base.subscribe.manager.ProductDownTimeManager
import com.tools.pay.entity.Sku
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

/**
 * SKU 倒计时特征值处理器
 */
class SkuTimerTagHandler(
    private val isRepeatCheck: Boolean,
    private val selectedList: MutableList<ProductEntity>,
    private val product: ProductEntity,
    private val productMap: ConcurrentHashMap<String, ProductEntity?>,
    private val timerTagRef: Ref.ObjectRef<String>,
    private val defaultSelectedRef: Ref.BooleanRef,
    private val sku: Sku,
    private val needsTimerCheck: Boolean,
    private val skuExternal: SkuExternal
) : (String) -> Unit {
    /**
     * 调用倒计时特征值处理器
     *
     * @param timerTag sku 倒计时特征值
     */
    override fun invoke(timerTag: String) {
        AppLogger.debug("SkuDataHolder", "当前sku的倒计时特征值 = $timerTag")
        // 如果是重复特征值
        if (isRepeatCheck) {
            // 重置倒计时
            ProductDownTimeManager.resetStartTime(timerTag)
            selectedList.add(product)
            // The map key is the caller's timerTagRef value, not the timerTag argument.
            productMap[timerTagRef.element] = product
            // 如果已有默认选中的 SKU，则取消当前商品的选中状态
            if (!defaultSelectedRef.element) {
                product.isCurrentSelected = sku.defaultSelected
                if (product.isCurrentSelected) {
                    defaultSelectedRef.element = true
                    product.isXhDefaultSelected = true
                }
            } else {
                product.isXhDefaultSelected = false
                product.isCurrentSelected = false
            }
        } else {
            // 非重复的特征值
            val currentTime = System.currentTimeMillis()
            // The current time is saved for the tag before the check below reads the tag's start
            // time back.
            ProductDownTimeManager.saveStartTime(timerTag, currentTime)
            val isFirstTimeCountDown = if (needsTimerCheck) {
                val spStartTime: Long =
                    ProductDownTimeManager.getStartTime(timerTag)
                AppLogger.debug("SkuDataHolder", "spStartTime = $spStartTime")
                // -1 means no stored start. The test then adds interval hours to the captured
                // time, e.g. interval 2 adds 7,200,000 ms, which stays ahead of the clock and
                // skips the product. Only an interval of zero or less can pass.
                if (spStartTime == -1L) {
                    skuExternal.interval * 3600000L + currentTime < System.currentTimeMillis()
                } else {
                    // With a stored start, the product is kept while isTimeEnd reports false for
                    // the tag and interval.
                    !ProductDownTimeManager.isTimeEnd(
                        timerTag,
                        skuExternal.interval
                    )
                }
            } else true
            if (isFirstTimeCountDown) {
                selectedList.add(product)
                productMap[timerTagRef.element] = product
                // 处理默认选中的 SKU
                if (!defaultSelectedRef.element) {
                    product.isCurrentSelected = sku.defaultSelected
                    if (product.isCurrentSelected) {
                        defaultSelectedRef.element = true
                        product.isXhDefaultSelected = true
                    }
                } else {
                    product.isXhDefaultSelected = false
                    product.isCurrentSelected = false
                }
            }
        }
    }
}
