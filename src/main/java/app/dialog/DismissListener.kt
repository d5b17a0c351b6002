/*
 * Runs the callback when the dialog closes, unless the holder's dismissed flag is set, as
 * AbandonClickHandler's kind 0 branch does.
 */
package app.dialog

import android.content.DialogInterface

class DismissListener(
    val holder: ProgressDialog,
    val callback: (() -> Unit)?
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (holder.dismissed.not()) {
            callback?.invoke()
        }
    }
}
