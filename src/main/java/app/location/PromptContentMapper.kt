package app.location

import com.torravia.cammark.location.LocationListActivity
import permission.PermissionExtInfo

class PromptContentMapper(val activity: LocationListActivity) : (List<*>) -> PermissionExtInfo {
    /**
     * The input list is ignored; the title and message are always the same.
     */
    override fun invoke(list: List<*>): PermissionExtInfo {
        val originTitle = activity.getString(2132017512)
        val originMessage = activity.getString(2132017511, activity.getString(2132017420))
        return PermissionExtInfo(originTitle, originMessage)
    }
}
