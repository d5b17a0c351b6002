/*
 * Builds the permission prompt's title and message from string resources, putting one resource
 * string into the message template. The list argument is not used.
 */
package app.location

import com.torravia.cammark.location.LocationListActivity
import permission.PermissionExtInfo
import com.torravia.cammark.R

class PromptContentMapper(val activity: LocationListActivity) : (List<*>) -> PermissionExtInfo {
    override fun invoke(list: List<*>): PermissionExtInfo {
        val originTitle = activity.getString(R.string.pzsjdk_app_l_p_t)
        val originMessage = activity.getString(R.string.pzsjdk_app_l_p_i, activity.getString(R.string.pzsjdk_app_a_n))
        return PermissionExtInfo(originTitle, originMessage)
    }
}
