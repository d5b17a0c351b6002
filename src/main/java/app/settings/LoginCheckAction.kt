/*
 * Item handler for signing out. It does nothing without an activity and only shows a toast when
 * logged out. Otherwise it shows a confirm dialog whose confirm listener is PayConfirmAction.
 */
package app.settings

import android.widget.Toast
import app.pay.ui2.ConfirmDialog
import com.torravia.cammark.R
import com.tools.pay.PaySdk

internal class LoginCheckAction(private val fragment: SettingFragmentView) : ((Int, ActionItem) -> Unit) {
    override fun invoke(position: Int, item: ActionItem) {
        // Returns silently when the fragment is not attached to an activity.
        val ctx = fragment.activity ?: return
        if (!PaySdk.isLogin()) {
            // 先登录
            Toast.makeText(fragment.requireContext(), R.string.please_login_first, Toast.LENGTH_SHORT).show()
        } else {
            val dialog = ConfirmDialog(ctx)
            dialog.setMessageText(R.string.sign_out_tip)
            dialog.setCancelText(R.string.cancel_cancel)
            dialog.setConfirmText(R.string.confirm)
            dialog.onConfirmListener = PayConfirmAction(ctx, fragment, dialog)
            dialog.show()
        }
    }
}
