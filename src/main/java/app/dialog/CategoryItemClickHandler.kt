package app.dialog

import android.content.DialogInterface

/**
 * Dismiss listener of the permission dialog: onDismiss runs only when the dialog closes without the
 * allow action having marked it dismissed, that is when the user declined.
 */
class CategoryItemClickHandler(
    private val dialog: ProgressDialog,
    private val onDismiss: (() -> Unit)?
) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface) {
        // The allow action sets dismissed before closing the dialog, so onDismiss runs only when
        // the user declined.
        if (!dialog.dismissed) {
            onDismiss?.invoke()
        }
    }
}
