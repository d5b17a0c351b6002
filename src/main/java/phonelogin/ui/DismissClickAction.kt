/*
 * Click action that runs the dialog's onConfirm callback first and then dismisses that same
 * dialog.
 */
package phonelogin.ui

import android.view.View

class DismissClickAction(
    private val dialog: ConfirmDialog,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.apply {
            onConfirm.invoke()
            dismiss()
        }
    }
}
