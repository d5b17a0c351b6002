/*
 * Click handler that closes the side drawer from the start edge, only when the fragment sits in
 * HomeActivity with a binding.
 */
package app.settings

import android.view.View
import androidx.core.view.GravityCompat.START
import com.torravia.cammark.home.HomeActivity

class CloseDrawerClick(val fragment: SettingFragmentView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        (fragment.activity as? HomeActivity)?.binding ?.sideDrawer?.closeDrawer(
            START
        )
    }

}
