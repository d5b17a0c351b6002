/*
 * Starts a location request for the activity with no start callback. On success it shows the list
 * and replaces the adapter's items with the location's POIs. On error it hides the list.
 */
package app.location

import androidx.core.view.isVisible
import com.torravia.cammark.location.LocationListActivity

class StartLocateAction(val activity: LocationListActivity) : () -> Unit {
    override fun invoke() {
        LocationRequester.locate(
            activity,
            null,
            { location ->
                activity.apply {
                    binding.recyclerView.isVisible = true
                    adapter.apply {
                        val poiList = location.poiList
                        // Items are cleared first, so a null POI list leaves the list empty
                        // instead of showing stale rows.
                        items.clear()
                        if (poiList != null) {
                            items.addAll(poiList)
                        }
                        notifyDataSetChanged()
                    }
                }
            },
            {
                activity.binding.recyclerView.isVisible = false
            }
        )
    }
}
