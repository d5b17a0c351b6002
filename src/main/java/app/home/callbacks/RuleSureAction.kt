/*
 * On confirming the rules, logs a rule_sure click and stores true under the settings' sessionKey.
 */
package app.home.callbacks

import lifecycle.Analytics
import com.torravia.cammark.home.HomeActivity

class RuleSureAction(
    private val activity: HomeActivity
) : () -> Unit {

    override fun invoke() {
        Analytics.track(2, "click", "btn", "rule_sure")
        val settings = activity.settings
        settings.putBoolean2(settings.sessionKey, true)
    }
}
