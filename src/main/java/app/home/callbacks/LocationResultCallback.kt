/*
 * Applies a Tencent location fix to the home screen watermark. The watermark suit renders the fix
 * and returns an address string. That string and the formatted latitude and longitude then go to
 * the open layout listener's Location and Coordinate items.
 */
package app.home.callbacks

import com.torravia.cammark.home.HomeActivity
import com.tencent.map.geolocation.TencentLocation
import app.util2.CoordinateFormatter
import app.watermark2.PropertyType

class LocationResultCallback(private val activity: HomeActivity) : (TencentLocation?) -> Unit {
    override fun invoke(location: TencentLocation?) {
        val customAddress = activity.settings.email
        // Updates only when a fix arrived and either no editor is open or no custom address
        // overrides it.
        if (location != null && (activity.watermarkLayoutListener == null || customAddress == null)) {
            // The watermark suit is updated even when no layout listener is open.
            val address = activity.binding.watermarkSuit.updateWithLocation(location)
            // Inside this branch a non-null custom address implies no listener, so the listener
            // calls that run always receive true.
            val forceUpdate: Boolean? = if (customAddress == null) true else null
            val coordinate = Pair(location.latitude, location.longitude)
            activity.watermarkLayoutListener?.updateItem(PropertyType.Location, address, forceUpdate)
            activity.watermarkLayoutListener?.updateItem(
                PropertyType.Coordinate,
                CoordinateFormatter.formatCoordinates(activity, coordinate.first, coordinate.second),
                forceUpdate
            )
        }
    }
}
