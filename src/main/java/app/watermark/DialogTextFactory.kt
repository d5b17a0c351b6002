/*
 * Builds a PermissionExtInfo title and message from string resources, with the message formatted
 * using a third resource as its argument.
 */
package app.watermark

import com.torravia.cammark.R
import com.torravia.cammark.watermark.WatermarkSaveActivity
import permission.PermissionExtInfo

internal class DialogTextFactory(private val activity: WatermarkSaveActivity) :
    (List<String>) -> PermissionExtInfo {
    /**
     * The missing permission list is never read, so every call returns the same text.
     */
    override fun invoke(missingPerms: List<String>): PermissionExtInfo {
        val title = activity.getString(R.string.pzsjdk_app_l_p_t)
        val msg = activity.getString(R.string.pzsjdk_app_l_p_i,
            activity.getString(R.string.pzsjdk_app_a_n))
        return PermissionExtInfo(title, msg)
    }
}
