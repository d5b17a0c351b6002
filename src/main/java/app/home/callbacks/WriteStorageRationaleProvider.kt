/*
 * Builds the storage-write permission rationale for HomeActivity: title R.string.pzsjdk_app_w_p_t,
 * message permission_message_save formatted with R.string.pzsjdk_app_a_n, ignoring the permissions
 * list.
 */
package app.home.callbacks

import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity
import permission.PermissionExtInfo

class WriteStorageRationaleProvider(private val activity: HomeActivity) : (List<String>) -> PermissionExtInfo {
    override fun invoke(permissions: List<String>): PermissionExtInfo {
        return PermissionExtInfo(
            activity.getString(R.string.pzsjdk_app_w_p_t),
            activity.getString(R.string.permission_message_save, activity.getString(R.string.pzsjdk_app_a_n))
        )
    }
}
