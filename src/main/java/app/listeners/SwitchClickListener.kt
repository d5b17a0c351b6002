/*
 * Runs one of six actions chosen by type, casting target to the class each branch needs. Most
 * branches close the login screen, forward a purchase dialog click, open the home side drawer,
 * notify the photo option listener or dismiss a loading dialog. The About branch keeps a tap
 * counter that either enables test user mode or asks to clear test VIP status.
 */
package app.listeners

import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import app.common2.ClearTestVipDialogAction
import app.common2.TestUserModeEnabler
import coroutine.CoroutineLauncher
import app.pay.ui2.ConfirmDialog
import app.photo.LoadingDialog
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.dialog.ForeverVipBuySuccessDialog
import com.torravia.cammark.AboutActivity
import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.home.ui.TakePhotoOptionView
import pay.PayUtils2

class SwitchClickListener(
    val type: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as ALiLoginActivity
                activity.finish()
            }

            1 -> {
                val dialog = target as ForeverVipBuySuccessDialog
                // The dialog and the clicked view are passed unchanged to the dialog's static
                // handler.
                ForeverVipBuySuccessDialog.handleViewClick(dialog, v)
            }

            2 -> {
                val activity = target as AboutActivity
                // Counts taps on the same view; the sixth tap (clickCount 6 > 5) triggers the
                // action and resets the counter to 0.
                activity.clickCount++
                if (activity.clickCount > 5) {
                    activity.clickCount = 0
                    // A non-VIP user gets TestUserModeEnabler.enable launched in the activity's
                    // lifecycleScope, so the work is cancelled when the activity is destroyed. A
                    // VIP user instead sees a confirm dialog whose confirm runs
                    // ClearTestVipDialogAction.
                    if (!PayUtils2.isVip()) {
                        val enabler = TestUserModeEnabler(activity)
                        CoroutineLauncher.launch(activity.lifecycleScope, null, null, { enabler.enable() }, 3)
                    } else {
                        val dialog = ConfirmDialog(activity)
                        // A touch outside the dialog does not close it.
                        dialog.setCanceledOnTouchOutside(false)
                        val message = activity.getString(R.string.pzsjdk_app_str_clear_vip)
                        dialog.binding.confirmMessage.setText(message)
                        dialog.setCancelText(R.string.str_cancel)
                        dialog.setConfirmText(R.string.str_confirm)
                        val clearAction = ClearTestVipDialogAction(activity)
                        dialog.onConfirmListener = clearAction
                        dialog.show()
                    }
                }
            }

            3 -> {
                val activity = target as HomeActivity
                activity.binding.sideDrawer.openDrawer(GravityCompat.START)
            }

            4 -> {
                val view = target as TakePhotoOptionView
                val listener = view.optionListener
                // When no listener is set, the tap is ignored.
                listener?.onModeChanged()
            }

            else -> {
                val dialog = target as LoadingDialog
                dialog.dismiss()
            }
        }
    }

}
