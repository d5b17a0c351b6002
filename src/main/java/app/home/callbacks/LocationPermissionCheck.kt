/*
 * Gate for edit items that need location. For Location, Coordinate and Altitude items it checks
 * the fallback permissions, and when any is missing it calls openPhotoPicker and returns false.
 * Every other item returns true, as do those three types when the permissions are held.
 */
package app.home.callbacks

import com.torravia.cammark.home.HomeActivity
import app.watermark.edit.EditItem
import permission.PermissionHelper
import app.watermark2.PropertyType

class LocationPermissionCheck(
    private val activity: HomeActivity,
) : (EditItem) -> Boolean {

    override fun invoke(item: EditItem): Boolean {
        when (item.type) {
            PropertyType.Location,
            PropertyType.Coordinate,
            PropertyType.Altitude,
                ->
                if (!PermissionHelper.hasAll(activity, PermissionHelper.fallbackPermissions)) {
                    activity.openPhotoPicker()
                    return false
                }

            else -> {
            }
        }
        return true
    }
}
