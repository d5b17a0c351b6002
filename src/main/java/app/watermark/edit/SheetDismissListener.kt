/*
 * When the sheet is dismissed, removes the sheet from its root view's global layout listeners,
 * then runs onShown if it is set.
 */
package app.watermark.edit

import android.content.DialogInterface

internal class SheetDismissListener(private val sheet: WatermarkPickerSheet) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        sheet.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(sheet)
        sheet.onShown?.invoke()
    }
}
