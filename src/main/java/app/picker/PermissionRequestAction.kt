/*
 * Requests media permissions when invoked. On grant it hides groupBottom, starts the media load
 * and shows the permission dialog, which FolderListObserver dismisses once folders arrive. On
 * denial it shows groupBottom, which also keeps MediaListObserver from showing groupTop.
 */
package app.picker

import android.view.View
import com.torravia.cammark.picker.MediaPickerActivity
import permission.PermissionExtInfo
import permission.PermissionHelper
import permission.PermissionRequest

internal class PermissionRequestAction(val activity: MediaPickerActivity, val packageName : String, val versionName : String) : () -> Unit {
    override fun invoke() {
        val permissionRequest = PermissionRequest(
            PermissionHelper.mediaPermissions,
            onGrant = {
                activity.viewBinding.groupBottom.visibility = View.GONE
                activity.viewModel.loadMedia(activity)
                activity.permissionDialog.show()
            },
            onDeny = {
                activity.viewBinding.groupBottom.visibility = View.VISIBLE
            }
        )
        PermissionHelper.requestMediaPermissions(activity, permissionRequest, { PermissionExtInfo(packageName, versionName) }, false, 108)
    }
}
