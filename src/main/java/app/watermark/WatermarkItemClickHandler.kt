/*
 * Handles taps on watermark properties and opens the editor each one needs. Location logs an
 * event, then launches the location list through the activity's result launcher, or asks for
 * permission when any are missing. Brand image configures the shared picker state and launches the
 * picker. Every other type opens the text editor through the settings launcher, carrying the type,
 * title, current value and selected flag as extras.
 */
package app.watermark

import android.content.Intent
import app.home.callbacks.AlbumPageViewLogger
import com.torravia.cammark.home.TextEditActivity
import com.torravia.cammark.location.LocationListActivity
import com.torravia.cammark.picker.PickerLauncher
import com.torravia.cammark.watermark.WatermarkSaveActivity
import app.watermark2.PropertyType
import lifecycle.Analytics
import permission.PermissionHelper
import kotlin.Unit

class WatermarkItemClickHandler(
    private val activity: WatermarkSaveActivity
) : Function3<PropertyType, String, Boolean, Unit> {

    override fun invoke(type: PropertyType, text: String, selected: Boolean) {
        val saveActivity = this.activity
        if (type == PropertyType.Location) {
            Analytics.logEvent(2, "click", "btn", "ck_location_edit")
            val permissions = PermissionHelper.PERMISSIONS
            // Needs all permissions in the helper's list; if any is missing, no screen opens and
            // only the request is made.
            val result = PermissionHelper.hasPermissions(saveActivity, permissions)
            if (result) {
                val targetType: Class<*>? = LocationListActivity::class.java
                val intent = Intent(saveActivity, targetType)
                val launcher = saveActivity.resultLauncher
                launcher.launch(intent)
            } else {
                saveActivity.requestLocationPermission()
            }
        } else if (type == PropertyType.BrandImage) {
            // Reset runs first so it cannot clear the crop flags and callbacks assigned right
            // after it; the picker keeps them as shared state until the next launch.
            PickerLauncher.reset()
            PickerLauncher.needCrop = false
            PickerLauncher.cropResultReturn = false
            PickerLauncher.filterCallback = SaveCompleteHandler(saveActivity)
            PickerLauncher.finishCallback = AlbumPageViewLogger
            PickerLauncher.launch(saveActivity)
        } else {
            val title = saveActivity.binding.watermarkSuitView.getTextByType(type);
            Analytics.logEvent(2, "click", "btn", "ck_remark_edit")
            // The type travels as an ordinal, so the editor must map it back with the same enum
            // order; reordering PropertyType changes which type it gets.
            val typeIndex = type.ordinal
            val launcher = saveActivity.settingsLauncher
            val intent = Intent(saveActivity, TextEditActivity::class.java).apply {
                putExtra("type", typeIndex)
                putExtra("title", title)
                putExtra("value", text)
                putExtra("modified", selected)
            };

            launcher.launch(intent)
        }

    }

}
