/*
 * Opens the subscription page from settings, tagged with source "setting"; OpenVipInfoCallback
 * handles the result.
 */
package app.settings

import android.view.View
import pay.PayUtils2

class OpenSettingClick(val fragment: SettingFragmentView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        PayUtils2.openSubscribePage(
            fragment.requireActivity(),
            "setting",
            OpenVipInfoCallback(fragment)
        )
    }

}
