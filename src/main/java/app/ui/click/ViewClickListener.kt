package app.ui.click

import android.view.View
import com.base.subscribe.module.notice.MemberNoticeActivity
import ui.renewal.CancelRenewalDialog

/**
 * Type 0 closes the member notice page; any other type runs the cancel-renewal dialog's cancel
 * action and then closes the dialog.
 */
class ViewClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // target must match type. A wrong pairing is not caught at construction and throws
            // ClassCastException on the first click.
            0 -> (target as MemberNoticeActivity).finish()
            else -> {
                val dialog = target as CancelRenewalDialog
                // onCancel runs before dismiss, while the dialog is still showing.
                dialog.onCancel()
                dialog.dismiss()
            }
        }
    }
}
