/*
 * Hides the given view, which need not be the clicked one, then opens the system location
 * settings; a launch failure is printed and swallowed, so the view stays hidden.
 */
package app.home.callbacks

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.torravia.cammark.home.HomeActivity

class LocationSettingsClickListener(
    private val view: View,
    private val activity: HomeActivity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        view.visibility = View.GONE
        try {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
