/*
 * Collects the package-config result and sets the auto-renewal checkbox on the pay screen, from
 * the config on success or from PayUtils2's cached pay config on failure.
 */
package app.login

import app.common.Resource
import com.torravia.cammark.team.pay.TeamPayActivity
import com.tools.pay.entity.PkgConfig
import pay.PayUtils2

class AutoRenewalCollector(
    private val activity: TeamPayActivity,
) : suspend (Resource<PkgConfig>) -> Unit {
    override suspend fun invoke(data: Resource<PkgConfig>) {
        if (data is Resource.Success) {
            // Success must carry non-null data; the !! throws otherwise.
            activity.setAutoRenewalChecked(data.data!!.agreeButton)
        } else if (data is Resource.Failure) {
            // Defaults to unchecked when no pay or renewal config is cached.
            val autoRenewalChecked =
                PayUtils2.payConfig?.autoRenewalConfig?.autoRenewalChecked ?: false
            activity.setAutoRenewalChecked(autoRenewalChecked)
        }
    }
}
