/*
 * Applies a received location to the save screen. The location goes into the watermark view, which
 * returns an address. That address is written to the Location item and a formatted latitude and
 * longitude to the Coordinate item, both through the activity's watermarkController.
 */
package app.watermark

import app.watermark2.PropertyType
import com.torravia.cammark.watermark.WatermarkSaveActivity
import com.tencent.map.geolocation.TencentLocation
import data.prefs.AppPreferences
import app.util2.CoordinateFormatter

class LocationReceivedHandler(
    val activity: WatermarkSaveActivity,
) : (TencentLocation?) -> Unit {
    override fun invoke(location: TencentLocation?) {
        // This is null when either the preferences instance or the stored email is missing.
        val account =
            AppPreferences
                .getInstance(activity)
                ?.email
        when {
            location == null
                || (activity.watermarkController != null && account != null) -> return
            else -> {
                val displayAddress = activity.binding.watermarkSuitView.updateWithLocation(location)
                // The flag is true when no email is stored and null otherwise; with no email, for
                // example, both updates receive true.
                val isNotPremium = if (account == null) true else null
                val coordinates = Pair(location.latitude, location.longitude)
                // Both updates use safe calls, so they are skipped while watermarkController is
                // null. The view update above runs either way.
                activity.watermarkController?.updateItem(
                    PropertyType.Location,
                    displayAddress,
                    isNotPremium,
                )
                activity.watermarkController?.updateItem(
                    PropertyType.Coordinate,
                    CoordinateFormatter.formatCoordinates(
                        activity,
                        coordinates.first,
                        coordinates.second,
                    ),
                    isNotPremium,
                )
            }
        }
    }
}
