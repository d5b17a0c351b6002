/*
 * Click listener that picks its action by kind. Kind 0 dismisses a TeamPayGoOnDialog, kind 1 opens
 * the phone dialer with the AlertDialogHelper's number, and any other kind forwards a watermark
 * click from a ShotOptionView.
 */
package app.pay.dialog

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View

import com.torravia.cammark.home.ui.ShotOptionView

import app.ui.dialog.AlertDialogHelper

class MiscClickListener(@JvmField val target: KeyEvent.Callback, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as TeamPayGoOnDialog).dismiss()
            1 -> {
                val dialog = target as AlertDialogHelper
                val context = dialog.context
                val phoneNumber = dialog.phoneNumber
                try {
                    // The dial action only fills the number into the dialer and does not place the
                    // call. A null number still yields "tel:null".
                    val intent = Intent("android.intent.action.DIAL")
                    intent.data = Uri.parse("tel:$phoneNumber")
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // opening the dialer is best effort; failures are ignored
                }
            }
            else -> (target as ShotOptionView).onShotOptionsListener?.onWatermarkClick()
        }
    }
}
