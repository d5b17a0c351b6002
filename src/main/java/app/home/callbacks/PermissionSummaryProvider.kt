/*
 * Builds one summary rationale for a batch of requested permissions. It checks which of
 * PermissionHelper's three groups appear in the list. It then picks a message naming that
 * combination, formatted with R.string.pzsjdk_app_a_n, under the fixed title
 * R.string.pzsjdk_app_s_p_t.
 */
package app.home.callbacks

import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity
import permission.PermissionExtInfo
import permission.PermissionHelper

class PermissionSummaryProvider(private val activity: HomeActivity) : (List<String>) -> PermissionExtInfo {
    override fun invoke(permissions: List<String>): PermissionExtInfo {
        val appName = activity.getString(R.string.pzsjdk_app_a_n)
        val title = activity.getString(R.string.pzsjdk_app_s_p_t)
        // A group counts when any one of its entries is in the requested list.
        val hasCamera = PermissionHelper.firstGroup.any { it in permissions }
        val hasGps = PermissionHelper.secondGroup.any { it in permissions }
        val hasStorage = PermissionHelper.thirdGroup.any { it in permissions }
        
        // Branches run from most to least combined, so the first match is the most specific one.
        // For example, a list holding entries from the first and third groups only yields
        // permission_message_camera_write. A list matching no group keeps the title with an empty
        // message.
        val message = when {
            hasCamera && hasGps && hasStorage -> activity.getString(R.string.permission_message_all, appName)
            hasCamera && hasGps -> activity.getString(R.string.permission_message_camera_gps, appName)
            hasCamera && hasStorage -> activity.getString(R.string.permission_message_camera_write, appName)
            hasGps && hasStorage -> activity.getString(R.string.permission_message_write_gps, appName)
            hasCamera -> activity.getString(R.string.permission_camera_message, appName)
            hasGps -> activity.getString(R.string.permission_message_gps, appName)
            hasStorage -> activity.getString(R.string.permission_message_write, appName)
            else -> ""
        }
        return PermissionExtInfo(title, message)
    }
}
