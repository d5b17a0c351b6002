package app.message

import android.view.View
import app.dialog.ProgressDialog
import com.torravia.cammark.picker.MediaPickerActivity
import invite.InviteDialog

/**
 * Kind picks the branch; target must be the class that branch casts to.
 */
class ClickDispatcher(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any kind other than 1 or 2 takes the InviteDialog branch. A target of another class
        // throws ClassCastException.
        when (kind) {
            // The close icon: dismissed without the allow flag, so the dialog's dismiss listener
            // reports the denial.
            1 -> (target as ProgressDialog).dismiss()
            // The folder name opens the folder list below it, or closes it when open.
            2 -> {
                val popup = (target as MediaPickerActivity).popupWindow
                if (popup.isShowing) popup.dismiss() else popup.show()
            }
            else -> (target as InviteDialog).dismiss()
        }
    }
}
