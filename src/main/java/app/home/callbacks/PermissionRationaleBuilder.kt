/*
 * Builds the title and message shown before permissions are requested. The requested list is
 * checked against PermissionHelper's camera and record sets, and the message matching whichever
 * sets appear is chosen, with the app name filled in.
 */
package app.home.callbacks

import android.content.Context
import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity
import permission.PermissionExtInfo
import permission.PermissionHelper

class PermissionRationaleBuilder(private val activity: HomeActivity) : (List<String>) -> PermissionExtInfo {
    override fun invoke(permissions: List<String>): PermissionExtInfo {
        val context = activity as Context
        val appName = context.getString(R.string.pzsjdk_app_a_n)
        val title = context.getString(R.string.pzsjdk_app_t_p_t)

        val isCamera = PermissionHelper.cameraPermissions.any { permissions.contains(it) }
        val isRecord = PermissionHelper.recordPermissions.any { permissions.contains(it) }

        // The combined case must come first, or a request for both would get only the camera text;
        // a list with neither gets an empty message.
        val message = when {
            isCamera && isRecord -> {
                context.getString(R.string.home_camera_record_permission_rationale_message, appName)
            }

            isCamera -> {
                context.getString(R.string.home_camera_permission_rationale_message, appName)
            }

            isRecord -> {
                context.getString(R.string.home_record_permission_rationale_message, appName)
            }

            else -> ""
        }

        return PermissionExtInfo(title, message)
    }
}
