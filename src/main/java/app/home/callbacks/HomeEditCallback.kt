/*
 * Opens an editor for the watermark property that the user taps. A location opens the location
 * list when location permission is granted and calls HomeActivity.openPhotoPicker when it is not.
 * A brand image sets up the picker and opens it. Every other type opens a SaveDialog whose saved
 * text goes back through WatermarkTextChangedCallback.
 */
package app.home.callbacks

import lifecycle.Analytics
import android.content.Intent
import android.view.WindowManager
import app.watermark.edit.SaveDialog
import app.watermark2.PropertyType
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.location.LocationListActivity
import com.torravia.cammark.picker.PickerLauncher
import permission.PermissionHelper

class HomeEditCallback(private val activity: HomeActivity) : (PropertyType, String, Boolean) -> Unit {
    override fun invoke(type: PropertyType, text: String, allowKeyboard: Boolean) {
        if (type === PropertyType.Location) {
            Analytics.logEvent(2, "click", "btn", "ck_location_edit")
            if (PermissionHelper.hasPermission(
                    activity,
                    PermissionHelper.locationPermissions
                )
            ) {
                // LocationListActivity returns the picked place as its POI extra, which
                // HomeResultCallback reads.
                activity.albumResultLauncher.launch(Intent(activity, LocationListActivity::class.java))
            } else HomeActivity.openPhotoPicker(activity)
        } else if (type === PropertyType.BrandImage) {
            // reset runs first so settings left over from an earlier picker launch do not carry
            // over; the flags and callbacks are set after it, and launch comes last.
            PickerLauncher.reset()
            PickerLauncher.cropResultReturn = false
            PickerLauncher.needCrop = false
            PickerLauncher.filterCallback = WatermarkApplyHandler(activity)
            PickerLauncher.finishCallback = AlbumPageViewLogger
            PickerLauncher.launch(activity)
        } else {
            val title = activity.binding.watermarkSuit.getTextByType(type)
            if (type === PropertyType.Remark) {
                Analytics.logEvent(2, "click", "btn", "ck_remark_edit")
            }
            val saveDialog = SaveDialog(
                activity = activity,
                title = title,
                oldText = if (allowKeyboard) text else "",
                onSave = WatermarkTextChangedCallback(type, activity),
            )
            val dialog = saveDialog.bottomDialog
            dialog.show()
            val window = dialog.window
            // The keyboard is forced open and the window resizes above it, so the input stays
            // visible.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // The focus request is posted so that it runs after the dialog's container has been
            // laid out.
            saveDialog.binding.container.post { saveDialog.binding.editText.requestFocus() }
        }
    }
}
