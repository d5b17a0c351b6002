/*
 * Builds the camera permission rationale for HomeActivity as a PermissionExtInfo: title
 * R.string.pzsjdk_app_c_p_t, message permission_camera_message formatted with
 * R.string.pzsjdk_app_a_n, whatever permissions are requested.
 */
package app.home.callbacks

import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity
import permission.PermissionExtInfo

class CameraRationaleProvider(private val activity: HomeActivity) : (List<String>) -> PermissionExtInfo {
    override fun invoke(permissions: List<String>): PermissionExtInfo {
        return PermissionExtInfo(
            activity.getString(R.string.pzsjdk_app_c_p_t),
            activity.getString(R.string.permission_camera_message, activity.getString(R.string.pzsjdk_app_a_n))
        )
    }
}
