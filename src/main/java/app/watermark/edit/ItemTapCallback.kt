/*
 * Ignores which item was tapped and only fires the sheet's onDismissed, if set.
 */
package app.watermark.edit

class ItemTapCallback(val dialog: WatermarkPickerSheet) : (WatermarkItem) -> Unit {
    override fun invoke(item: WatermarkItem) {
        dialog.onDismissed?.invoke()
    }
}
