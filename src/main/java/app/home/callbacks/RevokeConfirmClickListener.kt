/*
 * Undoes the last shot after confirmation: logs the event, drops the last stored layout, steps the
 * box stack back a page, shows the shot panel only if layouts remain, and closes the dialog.
 */
package app.home.callbacks

import lifecycle.Analytics
import android.view.View
import com.torravia.cammark.home.HomeActivity
import app.ui.dialog.BaseDialog
import collage.LayoutStore

class RevokeConfirmClickListener(
    private val activity: HomeActivity,
    private val dialog: BaseDialog,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 撤销上次拍摄
        Analytics.logEvent(2, "click", "btn", "revocation_sure")
        val layouts = LayoutStore.layouts
        // On an empty list, removeLastOrNull returns null instead of throwing.
        layouts.removeLastOrNull()

        activity.binding.boxStack.apply {
            // 当前索引大于 0 时回退一页
            if (currentIndex > 0) {
                currentIndex--
                moveTo(currentIndex, false)
            }
        }

        activity.setShotPanelVisible(layouts.isNotEmpty())
        dialog.dismiss()
    }
}
