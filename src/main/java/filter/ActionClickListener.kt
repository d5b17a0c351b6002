/*
 * Runs one of four click actions chosen by `kind`, casting `target` to the type that kind expects.
 * Kind 0 dismisses a filter sheet. Kind 1 forwards to a shot option view's layout-setting
 * listener. Kind 2 shows a confirmation dialog whose confirm runs a share callback. Any other kind
 * logs a save click and requests permissions for a save activity. If `kind` and `target` don't
 * match, the click throws a ClassCastException.
 */
package filter

import lifecycle.Analytics
import android.view.View
import com.torravia.cammark.home.ui.ShotOptionView
import com.torravia.cammark.watermark.WatermarkSaveActivity
import app.pay.ui2.ConfirmDialog
import permission.PermissionHelper
import permission.PermissionRequest
import app.team.manager.ItemShareCallback
import app.team.manager.PhotoOptionViewHolder
import com.torravia.cammark.R

class ActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { val s = target as FilterSheetDialog; s.dismiss() }
            // A null listener makes this click do nothing.
            1 -> { val s = target as ShotOptionView; s.onShotOptionsListener?.onLayoutSetting() }
            2 -> {
                val s = target as PhotoOptionViewHolder
                val dialog = ConfirmDialog(v.context).apply {
                    setMessageText(R.string.pzsjdk_pay_l_c)
                    setCancelText(R.string.pzsjdk_app_c)
                    setConfirmText(R.string.pzsjdk_app_s_l)
                    onConfirmListener = ItemShareCallback(s)
                }
                dialog.show()
            }
            else -> {
                val s = target as WatermarkSaveActivity
                Analytics.logEvent(2, "click", "btn", "ck_save_on_save")
                PermissionHelper.request(
                    s,
                    PermissionRequest(PermissionHelper.defaultPermissions, com.torravia.cammark.watermark.LifecycleLaunchAction(s)),
                    com.torravia.cammark.watermark.PermissionDialogBuilder(s),
                    false,
                    108
                )
            }
        }
    }
}
