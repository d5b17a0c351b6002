/*
 * Checks location permission before a watermark item is edited. Location, Coordinate and Altitude
 * items return true only when location permissions are already held; otherwise the activity
 * requests them and false is returned. Every other item type returns true straight away.
 */
package app.watermark

import app.watermark.edit.EditItem
import app.watermark2.PropertyType
import com.torravia.cammark.watermark.WatermarkSaveActivity
import permission.PermissionHelper

class LocationPermissionCheck(
    val activity: WatermarkSaveActivity,
) : (EditItem) -> Boolean {
    override fun invoke(item: EditItem): Boolean = when {
        item.type == PropertyType.Location ||
            item.type == PropertyType.Coordinate ||
            item.type == PropertyType.Altitude
        -> when {
            !PermissionHelper.hasPermissions(
                activity,
                PermissionHelper.locationPermissions
            ) -> activity.requestLocationPermission().let { false }
            else -> true
        }
        else -> true
    }
}
