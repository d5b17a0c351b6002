package app.watermark.edit

/**
 * Routes a picked item to onItemSelected: general items pass their type with no record,
 * custom items pass their type and record.
 */
class ItemClickCallback(val dialog: WatermarkPickerSheet) : (WatermarkItem) -> Unit {
    override fun invoke(item: WatermarkItem) {
        when (item) {
            is WatermarkItem.GeneralItem -> {
                dialog.onItemSelected?.invoke(item.watermark.type, null)
            }

            is WatermarkItem.CustomItem -> {
                dialog.onItemSelected?.invoke(item.watermarkData.type, item.watermarkData)
            }
        }
    }
}
