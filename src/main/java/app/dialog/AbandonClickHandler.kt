/*
 * Dispatches a click by kind. Kind 0 marks a ProgressDialog as dismissed, runs an optional
 * callback and closes the dialog. Kind 1 clears the stored layouts and hides the shot panel and
 * box stack on HomeActivity, then closes a dialog. Any other kind shares an InviteDialog's label
 * text as plain text through a chooser-free send intent.
 */
package app.dialog

import lifecycle.Analytics
import android.content.Context
import android.content.Intent
import android.view.View
import app.ui.dialog.BaseDialog
import collage.LayoutStore
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.shot.BoxStackLayout
import invite.InviteDialog

class AbandonClickHandler(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (target as ProgressDialog).dismissed = true
                (payload as (() -> Unit)?)?.invoke()
                target.dismiss()
            }
            1 -> {
                with(target as HomeActivity) {
                    Analytics.log(2, "click", "btn", "throw_sure")
                    LayoutStore.layouts.clear()
                    BoxStackLayout.disappear(binding.boxStack)
                    setShotPanelVisible(false)
                    (payload as BaseDialog).dismiss()
                }
            }
            else -> {
                with(target as Context) {
                    (payload as InviteDialog).run {
                        Analytics.log(2, "click", "btn", "ck_share_team_code_on_dialog")
                        Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, binding.label.text)
                            type = "text/plain"
                        }.also {
                            this@with.startActivity(it)
                        }
                    }
                }
            }
        }
    }
}
