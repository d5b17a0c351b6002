/*
 * On dismiss, sends hasChanged and the current watermark to changeCallback; if a callback is set,
 * a null currentWatermark throws.
 */
package app.watermark.edit

import android.content.DialogInterface

internal class ResultDismissListener(private val dialog: WatermarkEditDialog2) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        this.dialog.changeCallback?.invoke(
            this.dialog.hasChanged,
            this.dialog.currentWatermark!!
        )
    }
}
