/*
 * Handles clicks from several screens, choosing the action by type and casting target to match.
 * Type 0 makes Alipay login depend on the protocol checkbox. Type 1 closes the protocol dialog and
 * runs its callback, 2 resets camera zoom, and 3 and 4 close an activity. Type 5 opens a team-name
 * editor, and any other value passes the adapter's selected item back to it.
 */
package app.listeners

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import lifecycle.Analytics
import app.dialog.DialogOption
import app.photo.LoadingDialog
import subscribe.ui.ProtocolDialog
import app.subscribe.ui2.AliPayLoginAction
import app.subscribe.ui2.AppLogger
import app.team.manager.MultiClickListener
import app.team.manager.SimpleOptionViewHolder
import app.ui.binding.EditTextBinding
import app.watermark.edit.EditTypeAdapter
import com.base.subscribe.module.login.ALiLoginActivity
import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.image.ImageDisplayActivity
import com.torravia.cammark.team.TeamIntroActivity
import com.tools.pay.PaySdk

class MultiActionClickListener(
    val type: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as ALiLoginActivity
                // An unchecked box goes through LoginAlertDialog, whose agree button runs
                // AliPayLoginAction. A checked box calls PaySdk.loginAlipay directly, with
                // AliLoginListener reporting the result.
                if (!activity.viewBinding.cbProtocol.isChecked) {
                    val alertDialog = LoginAlertDialog(activity)
                    val loginAction = AliPayLoginAction(activity)
                    alertDialog.onConfirm = loginAction
                    alertDialog.show()
                } else {
                    AppLogger.log("ALiLoginActivity", "call login method")
                    PaySdk.loginAlipay(activity, AliLoginListener(activity))
                }
            }

            1 -> {
                val dialog = target as ProtocolDialog
                // Here dismissal comes before onConfirm, the reverse of the login alert's agree
                // handler; a null onConfirm only closes the dialog.
                dialog.dismiss()
                val onConfirm = dialog.onConfirm
                onConfirm?.invoke()
            }

            2 -> {
                val activity = target as HomeActivity

                Analytics.logEvent(2, "click", "btn", "ck_zoom")
                val selected = DialogOption.OptionOne
                val controller = activity.cameraXController
                // Ratio 1 is set together with OptionOne for the mode buttons; SimpleClickListener
                // type 2 does the same with ratio 2 and OptionThree.
                controller.setZoomRatio(1f, null)
                activity.updateModeButtons(selected)
            }

            3 -> {
                val activity = target as ImageDisplayActivity
                activity.finish()
            }

            4 -> {
                val activity = target as TeamIntroActivity
                activity.finish()
            }

            5 -> {
                val holder = target as SimpleOptionViewHolder
                val context = v.context
                // Without a context no dialog is built and the click has no effect.
                if (context != null) {
                    val loadingDialog = LoadingDialog(context)
                    val layoutInflater = LayoutInflater.from(context)
                    val editBinding = EditTextBinding.inflate(layoutInflater)
                    // Limits the team name to 15 characters; longer typed or pasted input is cut
                    // by the filter.
                    val lengthFilter = InputFilter.LengthFilter(15)
                    editBinding.editText.filters = arrayOf<InputFilter>(lengthFilter)

                    val editRoot = editBinding.root
                    val content = loadingDialog.binding.contentContainer

                    content.addView(editRoot)
                    val hint = context.getString(R.string.str_confirm_change)
                    loadingDialog.setConfirmText(hint)

                    val content2 = context.getString(R.string.str_current_team_name)
                    loadingDialog.setContent(content2)
                    // The confirm button gets a MultiClickListener built from the edit binding,
                    // context, holder and this dialog.
                    val confirmListener = MultiClickListener(0, editBinding, context, holder, loadingDialog)
                    loadingDialog.binding.tvConfirm.setOnClickListener(confirmListener)
                    val title = context.getString(R.string.str_edit_team_name)
                    loadingDialog.setTitleText(title)
                    loadingDialog.show()
                }
            }

            else -> {
                val adapter = target as EditTypeAdapter
                // When nothing is selected nothing happens; otherwise the selected item goes back
                // into the adapter's own onClick.
                adapter.selected?.let { adapter.onClick(it) }
            }

        }
    }


}
