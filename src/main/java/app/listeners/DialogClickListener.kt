/*
 * Routes a click to one of four actions chosen by type, and casts target to the class that the
 * chosen action needs.
 */
package app.listeners

import android.view.View
import app.watermark.edit.SaveDialog
import com.torravia.cammark.LauncherActivity
import com.tools.pay.PayActionHelper

class DialogClickListener(
    val type: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any type other than 0, 1 or 2, negatives included, lands in the else branch; a target of
        // the wrong class throws ClassCastException.
        when (type) {
            0 -> {
                val dialog = target as LoginAlertDialog
                // onConfirm runs before dismiss, so the dialog is still showing while it runs;
                // with a null callback the click only dismisses.
                val onConfirm = dialog.onConfirm
                onConfirm?.invoke()
                dialog.dismiss()
            }

            1 -> {
                val activity = target as LauncherActivity
                activity.finish()
            }

            2 -> {
                val saveDialog = target as SaveDialog
                saveDialog.bottomDialog.dismiss()
            }

            else -> {
                val helper = target as PayActionHelper
                PayActionHelper.handleOptionClick(helper, v)
            }
        }
    }


}
