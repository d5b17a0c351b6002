/*
 * When the drawer whose view is preview_frame opens, asks the settings fragment in settingsSlot to
 * reload user state in a coroutine tied to that fragment's view lifecycle, so the load is
 * cancelled if the view is destroyed.
 */
package app.home.callbacks

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity
import kotlinx.coroutines.launch
import app.settings.SettingFragmentView

class DrawerOpenedListener(
    private val activity: HomeActivity,
) : DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerOpened(drawerView: View) {
        if (drawerView.id == R.id.preview_frame) {
            val settingFragment = activity.supportFragmentManager
                .findFragmentById(R.id.settingsSlot) as? SettingFragmentView
            // If the slot is empty or holds another fragment type, the safe cast gives null and
            // nothing runs.
            settingFragment?.let {
                it.viewLifecycleOwner.lifecycleScope.launch {
                    it.loadUserState()
                }
            }
        }
    }
}
