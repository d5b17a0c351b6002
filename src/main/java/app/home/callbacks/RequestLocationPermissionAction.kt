/*
 * Starts a location request through LocationRequester, passing null as the second argument. New
 * callback instances route a fix to LocationResultCallback and an error message to
 * LocationErrorCallback.
 */
package app.home.callbacks

import com.torravia.cammark.home.HomeActivity
import app.location.LocationRequester

class RequestLocationPermissionAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        LocationRequester.locate(
            activity,
            null,
            LocationResultCallback(activity),
            LocationErrorCallback(activity)
        )
    }
}
