/*
 * Function object that hides the given activity's recycler view, for use as a no-argument
 * callback.
 */
package app.location

import androidx.core.view.isVisible
import com.torravia.cammark.location.LocationListActivity

class HideListAction(val activity: LocationListActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.recyclerView.isVisible = false
    }
}
