/*
 * Click handler for the renewal row. Subscribed users are sent to the subscription renewal
 * manager, while everyone else sees a short no-active-subscription toast. Position and item are
 * ignored.
 */
package app.settings

import android.widget.Toast
import com.common.pay.sub.SubRenewalManagerActivity
import com.torravia.cammark.R

class RenewalCallback(val fragment: SettingFragmentView) :
    (Int, ActionItem) -> Unit {
    override fun invoke(position: Int, item: ActionItem) {
        if (fragment.isSubscribed) {
            SubRenewalManagerActivity.RenewalManagerLauncher.start(fragment.requireActivity())
        } else {
            Toast.makeText(
                fragment.requireContext(),
                R.string.message_no_active_subscription,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
