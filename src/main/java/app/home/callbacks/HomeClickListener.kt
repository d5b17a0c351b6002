/*
 * Handles clicks from several screens in one listener, choosing the action by kind. Kind 0 zooms
 * the home camera, kind 1 saves the displayed image after a storage permission request, kind 2
 * handles toolbar back, and any other kind goes to PayActionHelper.
 */
package app.home.callbacks

import lifecycle.Analytics
import android.app.Activity
import android.view.KeyEvent
import android.view.View
import app.dialog.DialogOption
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.image.ImageDisplayActivity
import com.product.base.ui.AppToolBar
import com.tools.pay.PayActionHelper
import permission.PermissionHelper
import permission.PermissionRequest

/**
 * target must be the type that kind expects, or the cast in onClick throws ClassCastException.
 */
class HomeClickListener(private val target: KeyEvent.Callback, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as HomeActivity).run {
                Analytics.logEvent(2, "click", "btn", "ck_zoom")
                val newIndex = DialogOption.OptionTwo
                // The zoom is set to 1.5 and the mode buttons are moved to OptionTwo together, so
                // the buttons match the zoom.
                cameraXController.setZoomRatio(1.5f, null)
                updateModeButtons(newIndex)
            }
            1 -> (target as ImageDisplayActivity).run {
                Analytics.logEvent(2, "click", "btn", "ck_save_on_image_display")
                // Saving the image needs storage permission; on denial the save explanation is
                // shown and settings are not opened.
                PermissionHelper.request(
                    activity = this,
                    request = PermissionRequest(
                        permissions = PermissionHelper.storagePermissions,
                        onGrant = ImageDisplayActivity.SaveImageHandler(this),
                    ),
                    describeDenied = ImageDisplayActivity.SaveInfoBuilder(this),
                    returnToSettings = false,
                    requestCode = 108,
                )
            }
            2 -> (target as AppToolBar).run {
                // A custom back listener runs instead of the default when one is set; otherwise
                // the toolbar finishes its context only if that context is an Activity.
                backClickListener?.invoke(v) ?: when (context) {
                    is Activity -> (context as Activity).finish()
                    else -> {}
                }
            }
            else -> PayActionHelper.handleClick(target as PayActionHelper, v)
        }
    }

}
