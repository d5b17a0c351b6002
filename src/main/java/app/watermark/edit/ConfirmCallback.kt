/*
 * Receives a save result: true shows the name-exists toast and leaves the dialog open; false hands
 * the name to onConfirm and dismisses.
 */
package app.watermark.edit

import android.widget.Toast
import com.torravia.cammark.R

internal class ConfirmCallback(
    private val dialog: WatermarkEditDialog,
    private val name: String
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            Toast.makeText(dialog.context, R.string.template_name_exists, Toast.LENGTH_SHORT).show()
            return
        }
        dialog.onConfirm?.invoke(name)
        dialog.dismiss()
    }
}
