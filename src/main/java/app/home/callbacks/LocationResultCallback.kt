package app.home.callbacks

import com.torravia.cammark.home.HomeActivity
import com.tencent.map.geolocation.TencentLocation
import app.util2.CoordinateFormatter
import app.watermark2.PropertyType

class LocationResultCallback(private val activity: HomeActivity) : (TencentLocation?) -> Unit {
    override fun invoke(location: TencentLocation?) {
        val customAddress = activity.appSettings.customAddress
        // Updates only when a fix arrived and either no watermark is shown or no custom address
        // overrides it.
        if (location != null && (activity.currentWatermark == null || customAddress == null)) {
            val address = activity.binding.watermarkSuit.formatAddress(location)
            // Force the update only when no custom address exists; otherwise pass null so the
            // watermark applies its own rule.
            val forceUpdate: Boolean? = if (customAddress == null) true else null
            val coordinate = Pair(location.latitude, location.longitude)
            activity.currentWatermark?.updateProperty(PropertyType.Location, address, forceUpdate)
            activity.currentWatermark?.updateProperty(
                PropertyType.Coordinate,
                CoordinateFormatter.formatCoordinates(activity, coordinate.first, coordinate.second),
                forceUpdate
            )
        }
    }
}
