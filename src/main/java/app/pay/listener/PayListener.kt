package app.pay.listener

import android.app.Activity
import app.subscribe.dialogs.LoadingDialog

/**
 * The pay page's loading dialog, shown while its products load; one per page, made on first show.
 */
class PayListener(private val activity: Activity) {
    private var dialog: LoadingDialog? = null

    fun show() {
        // For a finishing activity no dialog is made or shown.
        if (activity.isFinishing) {
            return
        }
        val loading = dialog ?: LoadingDialog(activity).also { dialog = it }
        if (!loading.isShowing) {
            loading.show()
        }
    }

    fun hide() {
        // Before the first show there is no dialog, and this does nothing.
        dialog?.dismiss()
    }
}
