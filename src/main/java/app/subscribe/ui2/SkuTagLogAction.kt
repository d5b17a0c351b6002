package app.subscribe.ui2

/**
 * 记录 SKU 商品特征值 Action 处理类
 */
object SkuTagLogAction : (String) -> Unit {
    override fun invoke(skuTag: String) {
        // Logging only.
        AppLogger.debug("MultProductFragment", "updatePayWay() 当前商品的特征值 => $skuTag")
    }
}
