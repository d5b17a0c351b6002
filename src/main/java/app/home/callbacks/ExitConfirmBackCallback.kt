/*
 * Handles back presses for HomeActivity, enabled from construction: an open start drawer is closed
 * first; otherwise two presses within two seconds finish the activity.
 */
package app.home.callbacks

import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity

class ExitConfirmBackCallback(private val activity: HomeActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.binding.sideDrawer.isDrawerOpen(GravityCompat.START)) {
            activity.binding.sideDrawer.closeDrawer(GravityCompat.START)
        } else {
            val now = System.currentTimeMillis()
            // Example: presses at 0 and 1500 ms exit; at 0 and 2500 ms the second press restarts
            // the window and toasts again.
            if (now - activity.lastTimeMillis < 2000L) {
                activity.finish()
            } else {
                activity.lastTimeMillis = now
                Toast.makeText(activity, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
