/*
 * Follows the same kind-based dispatch as ActionClickListener, but the target is typed as
 * KeyEvent.Callback, which dialogs, views and activities all implement. Kind 0 runs the bind
 * dialog's listener and then dismisses it. Kind 1 dismisses an alert helper, 2 asks for a camera
 * switch, 4 shows a search view, and 3 or any other value finishes an activity.
 */
package app.subscribe.dialogs

import android.view.KeyEvent
import android.view.View
import app.ui.dialog.AlertDialogHelper
import com.torravia.cammark.home.ui.ShotOptionView
import com.torravia.cammark.watermark.WatermarkSaveActivity
import com.google.android.material.search.SearchView
import com.norronia.report.sdk.AppUpgradeActivity

class SwitchClickListener(private val target: KeyEvent.Callback, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = target as BindAccountDialog
                dialog.mListener.invoke()
                dialog.dismiss()
            }

            1 -> (target as AlertDialogHelper).dismiss()
            2 -> (target as ShotOptionView).onShotOptionsListener?.onSwitchCamera()
            3 -> (target as WatermarkSaveActivity).finish()
            4 -> (target as SearchView).show()
            else -> (target as AppUpgradeActivity).finish()
        }
    }
}
