/*
 * Applies a chosen camera filter: logs a click for any filter except NONE, stores the filter on
 * the activity, and passes it to the camera controller.
 */
package app.home.callbacks

import lifecycle.Analytics
import com.torravia.cammark.home.HomeActivity
import filtertype.FilterType

class FilterTypeSelectCallback(
    private val activity: HomeActivity,
) : (FilterType) -> Unit {

    override fun invoke(filterType: FilterType) {
        if (filterType != FilterType.NONE) {
            Analytics.track(2, "click", "filter_item", filterType.name)
        }

        activity.filterType = filterType
        activity.cameraXController.setFilter(filterType)
    }
}
