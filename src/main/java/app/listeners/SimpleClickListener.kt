/*
 * Maps a click to one of five actions by type: dismiss the login alert, close the renewal screen,
 * set camera zoom to 2, start a share permission request, or, for any other type, pass the click
 * to PayActionHelper.
 */
package app.listeners

import android.view.View
import lifecycle.Analytics
import app.dialog.DialogOption
import com.base.subscribe.module.renewal.RenewalManagerActivity
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.image.ImageDisplayActivity
import com.tools.pay.PayActionHelper
import permission.PermissionHelper
import permission.PermissionRequest

class SimpleClickListener(
    val type: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dialog = target as LoginAlertDialog
                // This is the cancel path for LoginAlertDialog, so it closes without calling
                // onConfirm.
                dialog.dismiss()
            }

            1 -> {
                val activity = target as RenewalManagerActivity
                activity.finish()
            }

            2 -> {
                val activity = target as HomeActivity
                Analytics.logEvent(2, "click", "btn", "ck_zoom")
                val selected = DialogOption.OptionThree
                val controller = activity.cameraXController
                // Ratio 2 and OptionThree are set together, mirroring the 1x branch in
                // MultiActionClickListener.
                controller.setZoomRatio(2f, null)
                activity.updateModeButtons(selected)
            }

            3 -> {
                val activity = target as ImageDisplayActivity
                Analytics.logEvent(2, "click", "btn", "ck_share_on_image_display")
                val shareAction = ImageDisplayActivity.ShareImageHandler(activity)
                // The share request pairs the share permission list with ShareImageHandler as its
                // action; false and 108 are passed through as given.
                val request = PermissionRequest(PermissionHelper.sharePermissions, shareAction)
                val rationaleProvider = ImageDisplayActivity.ShareInfoBuilder(activity)
                PermissionHelper.request(activity, request, rationaleProvider, false, 108)
            }

            else -> {
                val helper = target as PayActionHelper
                PayActionHelper.handleViewClick(helper, v)
            }
        }
    }


}
