/*
 * Reacts to capture start by having HomeActivity refresh its location info.
 */
package app.home.callbacks

import com.torravia.cammark.home.HomeActivity

class CaptureStartAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.updateLocationInfo()
    }
}
