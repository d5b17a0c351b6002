/*
 * Dispatches a click by the integer type given at construction, casting the nullable listener to
 * the screen or dialog that branch needs; a null or mismatched listener fails at the cast.
 * Branches open a notice screen, close dialogs or screens, copy an invite code, switch a tab, or
 * close a bank dialog. Any type other than 0 to 5 falls to the last branch.
 */
package app.pay.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.base.subscribe.module.notice.MemberNoticeActivity
import com.base.subscribe.template.SubDefaultCancelRenewalDialog
import com.common.pay.push.MessageDetailActivity
import com.torravia.cammark.R
import com.torravia.cammark.team.pay.TeamPayActivity
import app.ui.dialog.BaseDialog
import lifecycle.Analytics
import invite.InviteDialog
import com.tools.pay.BankDialog

class ActionClickListener2(private val listener: View.OnCreateContextMenuListener?, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (listener as MultProductFragment).context?.let {
                    val inty = Intent(it, MemberNoticeActivity::class.java)
                    // Starts the screen with no launch options.
                    ContextCompat.startActivity(it, inty, null)
                }
            }
            1 ->  (listener as SubDefaultCancelRenewalDialog).dismiss()
            2 -> (listener as MessageDetailActivity).finish()
            3 -> {
                val dialog = listener as BaseDialog
                // The event is tracked before the dialog is dismissed, so it is recorded even
                // though the dialog then goes away.
                Analytics.track(2, "click", "btn", "throw_cancel")
                dialog.dismiss()
            }
            4 -> {
                val dialog = listener as InviteDialog
                Analytics.track(2, "click", "btn", "ck_copy_team_code_on_dialog")
                val clipboard = dialog.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the dialog's label text, replacing whatever the clipboard held, then
                // shows a short toast.
                clipboard.text = dialog.binding.label.text
                Toast.makeText(
                    dialog.context,
                    R.string.string_exit_toast,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Switches the team pay screen to tab 1.
            5 -> {
                (listener as TeamPayActivity).setTab(1)
            }
            else -> (listener as BankDialog).onCloseClicked(view)
        }
    }
}
