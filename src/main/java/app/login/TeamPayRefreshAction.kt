/*
 * Checks the auto-renewal box, then starts payment on the pay activity.
 */
package app.login

import com.torravia.cammark.team.pay.TeamPayActivity

class TeamPayRefreshAction(private val activity: TeamPayActivity) : () -> Unit {
    override fun invoke() {
        activity.setAutoRenewalChecked(true)
        activity.startPay()
    }
}
