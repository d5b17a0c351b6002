/*
 * Dialog callback that passes the confirm dialog's context to PrivacyPolicyClick.onClick and then
 * always returns false.
 */
package app.settings

import android.app.Dialog
import app.message.PrivacyPolicyClick
import app.pay.ui2.ConfirmDialog

internal class DialogDismissAction(
    private val dialog: ConfirmDialog
) : ((Dialog) -> Boolean) {
    override operator fun invoke(p1: Dialog): Boolean {
        PrivacyPolicyClick.onClick(dialog.context)
        return false
    }
}
