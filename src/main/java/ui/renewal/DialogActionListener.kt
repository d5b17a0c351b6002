package ui.renewal

import android.view.View
import com.torravia.cammark.LauncherActivity

internal class DialogActionListener(val kind: Int, val target: Any): View.OnClickListener {

    override fun onClick(v: View) {
        // kind 0 dismisses the renewal dialog, any other kind closes the launcher activity
        when (kind) {
            0 -> {
                val dialog: CancelRenewalDialog = target as CancelRenewalDialog
                dialog.dismiss()
            }
            else -> {
                val activity: LauncherActivity = target as LauncherActivity
                activity.finish()
            }

        }
    }

}
