package app.ui.dialog

import android.app.Activity
import databinding.ConfirmDialogBinding

/**
 * Asks to confirm an action (layout confirm_dialog): confirm closes the dialog and runs [listener],
 * cancel only closes it.
 */
class ConfirmDialog(activity: Activity) : BaseDialog(activity) {
    var listener: (() -> Unit)? = null

    init {
        val binding = ConfirmDialogBinding.inflate(layoutInflater, container, true)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // Closes first and then runs the listener. With no listener set, confirm only closes.
            dismiss()
            listener?.invoke()
        }
    }
}
