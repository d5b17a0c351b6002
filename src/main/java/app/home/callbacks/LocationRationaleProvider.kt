/*
 * Builds the location permission rationale for HomeActivity: title R.string.pzsjdk_app_l_p_t,
 * message permission_location_message formatted with R.string.pzsjdk_app_a_n, ignoring the
 * requested permissions list.
 */
package app.home.callbacks

import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity
import permission.PermissionExtInfo

class LocationRationaleProvider(private val activity: HomeActivity) : (List<String>) -> PermissionExtInfo {
    override fun invoke(permissions: List<String>): PermissionExtInfo {
        return PermissionExtInfo(
            activity.getString(R.string.pzsjdk_app_l_p_t),
            activity.getString(
                R.string.permission_location_message,
                activity.getString(R.string.pzsjdk_app_a_n)
            )
        )
    }
}
