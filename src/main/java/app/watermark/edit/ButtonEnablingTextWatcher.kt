/*
 * Keeps the dialog's confirm button enabled and fully opaque only while the text is not null and
 * not blank; otherwise the button is disabled and drawn at half opacity.
 */
package app.watermark.edit

import android.text.Editable
import android.text.TextWatcher

internal class ButtonEnablingTextWatcher(private val dialog: WatermarkEditDialog) : TextWatcher {
    override fun beforeTextChanged(seq: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        val hasText = !(editable == null || editable.isBlank())
        dialog.binding.confirmButton.isEnabled = hasText
        dialog.binding.confirmButton.alpha = if (hasText) 1f else 0.5f
    }
}
