/*
 * Dismisses the dialog, then runs its onCancel callback if one is set.
 */
package app.watermark.edit

import android.view.View

internal class DismissClickHandler(private val dialog: WatermarkEditDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        dialog.onCancel?.invoke()
    }
}
