/*
 * On a confirm click, trims the typed name and launches SaveNamedWatermark in the view model's
 * scope with the dialog's style and a ConfirmCallback for that name.
 */
package app.watermark.edit

import android.view.View
import androidx.lifecycle.viewModelScope
import lifecycle.Analytics
import coroutine.CoroutineLauncher

internal class ConfirmNameClick(private val dialog: WatermarkEditDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        // confirmed is set only for the span of this call and is reset once launch returns, so
        // later clicks are accepted again.
        if (dialog.confirmed) return
        dialog.confirmed = true
        Analytics.trackEvent("ck_template_name_confirm")
        val name = dialog.binding.nameInput.text.toString().trim()
        val watermark = dialog.style
        val onDone = ConfirmCallback(dialog, name)
        val model = dialog.viewModel
        // mask 3 leaves the coroutine context and start mode at their defaults
        CoroutineLauncher.launch(
            model.viewModelScope, null, null,
            SaveNamedWatermark(model, watermark, name, onDone), 3
        )
        dialog.confirmed = false
    }
}
