/*
 * One click listener whose integer kind selects among eight actions, casting the untyped target to
 * the type each action needs. The actions confirm or close subscription dialogs, open a web page
 * from the about screen, open the subscribe page, start a preview, open the invite screen, reset a
 * search view, or ask to cancel auto-renewal. A kind paired with the wrong target type throws
 * ClassCastException at click time.
 */
package app.subscribe.ui

import android.content.Intent
import android.view.View

import com.base.subscribe.module.product.dialog.AutoRenewalVipBuySuccessDialog
import com.torravia.cammark.AboutActivity
import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.home.ui.TakePhotoOptionView
import com.torravia.cammark.team.invite.InviteActivity
import com.google.android.material.search.SearchView
import com.product.base.ui.WebViewActivity
import com.tools.pay.AutoRenewFragment

import app.team.manager.TeamManagerFragment

import pay.PayUtils2 as PayUtils

class ActionClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> confirmAndDismiss(target as SubscribeRenewalDialog)
            1 -> (target as AutoRenewalVipBuySuccessDialog).dismiss()
            2 -> WebViewActivity.startWithTitleRes(
                    target as AboutActivity,
                    R.string.about_third_info,
                    "https://docs.example/app/third_party_information.html"
            )
            3 -> PayUtils.openSubscribePage(target as HomeActivity, "home", null)
            4 -> (target as TakePhotoOptionView).optionListener?.onPreviewStart()
            5 -> openInvite(target as TeamManagerFragment)
            // Clears the query, then focuses the field and shows the keyboard so the user can type
            // again at once.
            6 -> (target as SearchView).run { clearText(); requestFocusAndShowKeyboard() }
            else -> (target as AutoRenewFragment).showCancelConfirmDialog(v!!)
        }
    }

    /**
     * Runs the confirm callback before dismissing, in the same order as the dialog's own confirm
     * button. A null callback just closes the dialog.
     */
    private fun confirmAndDismiss(dialog: SubscribeRenewalDialog) {
        dialog.confirmCallback?.invoke()
        dialog.dismiss()
    }

    private fun openInvite(fragment: TeamManagerFragment) {
        // A fragment with no context skips starting the activity, so the click does nothing.
        fragment.context?.let { context ->
            context.startActivity(Intent(context, InviteActivity::class.java))
        }
    }
}
