/*
 * Ignores the error message and only has HomeActivity refresh location info.
 */
package app.home.callbacks

import com.torravia.cammark.home.HomeActivity

class LocationErrorCallback(private val activity: HomeActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.updateLocationInfo()
    }
}
