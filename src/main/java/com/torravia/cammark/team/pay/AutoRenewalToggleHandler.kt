/*
 * Passes each boolean toggle to the activity's view model through releaseLoginSwitch.
 */
package com.torravia.cammark.team.pay

class AutoRenewalToggleHandler(private val activity: TeamPayActivity) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        activity.viewModel.releaseLoginSwitch(checked)
    }
}
