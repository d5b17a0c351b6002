/*
 * Routes a view click to one action, chosen by the integer type given at construction. The stored
 * target is cast to the class that branch expects, so a mismatched pair throws ClassCastException
 * on the first click. Branches close a screen, run a lambda, copy dialog text or toggle
 * auto-renewal.
 */
package app.pay.ui

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.base.subscribe.module.web.WebClientActivity
import com.torravia.cammark.R
import com.torravia.cammark.team.pay.TeamPayActivity
import invite.InviteDialog

class ActionClickListener(private val type: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = target as MultProductFragment
                // When the exit dialog is disabled, the hosting activity is finished; if the
                // fragment is detached, the activity is null and nothing happens.
                if (fragment.exitDialogEnabled) {
                    fragment.showExitDialog()
                } else {
                    fragment.activity?.finish()
                }
            }
            1 ->  (target as WebClientActivity).finish()
            2 -> (target as () -> Unit).invoke()
            3 -> {
                val dialog = target as InviteDialog
                val clipboard = dialog.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = dialog.binding.status.text
                Toast.makeText(dialog.context, R.string.string_exit_toast, Toast.LENGTH_SHORT).show()
            }
            else -> {
                val activity = target as TeamPayActivity
                // Passes the opposite of the clicked view's activated state, so each click asks
                // for the flipped value; the view must be non-null here.
                activity.setAutoRenewalChecked(!view!!.isActivated)
            }
        }
    }
}
