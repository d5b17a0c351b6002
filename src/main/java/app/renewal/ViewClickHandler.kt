/*
 * Runs one of several click actions chosen by an integer code, casting the stored target to the
 * type that code expects, so a mismatched pair throws ClassCastException only when clicked. The
 * actions reload records, dismiss dialogs, share an invite code or toggle auto-renewal.
 */
package app.renewal

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.dialog.BaseDialog
import com.torravia.cammark.team.invite.InviteActivity
import com.torravia.cammark.team.pay.TeamPayActivity
import app.watermark.edit.WatermarkEditDialog2
import lifecycle.Analytics
import kotlinx.coroutines.launch

class ViewClickHandler(
    private val actionType: Int, // Selects which action onClick performs
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                val target = target as OpenRecordFragment
                // The list is hidden before loadData starts in the target's lifecycle scope.
                target.showRecords(false)
                target.lifecycleScope.launch {
                    target.loadData()
                }
            }

            2 -> {
                val target = target as BaseDialog
                Analytics.logEvent(2, "click", "btn", "revocation_cancel")
                target.dismiss()
            }

            3 -> {
                val target = target as InviteActivity
                Analytics.logEvent(2, "click", "btn", "ck_share_team_code_on_page")
                val shareIntent = Intent().apply {
                    // With type text/plain, the invite code text travels in the standard SEND
                    // extra to whichever app receives the share.
                    action = "android.intent.action.SEND"
                    putExtra(
                        "android.intent.extra.TEXT",
                        target.binding.tvInviteCode.text,
                    )
                    type = "text/plain"
                }
                target.startActivity(shareIntent)
            }

            4 -> {
                val target = target as TeamPayActivity
                // Passes the inverse of the clicked view's activated state; a null view throws at
                // the !! assertion.
                target.setAutoRenewalChecked(!view!!.isActivated)
            }

            else -> {
                val target = target as WatermarkEditDialog2
                target.dialog.dismiss()
            }
        }
    }
}
