/*
 * Collects the team SKU list and shows it as tabs on the pay screen. A success with a null or
 * empty list and a NullDataException failure both fall back to PayUtils2's default SKUs; any other
 * failure only shows a short toast.
 */
package app.login

import android.widget.Toast
import app.common.NullDataException
import app.common.Resource
import com.torravia.cammark.R
import com.torravia.cammark.team.pay.TeamPayActivity
import com.tools.pay.entity.Sku
import pay.PayUtils2

class TeamListCollector(private val activity: TeamPayActivity) :
    suspend (Resource<List<Sku>>) -> Unit {
    override suspend fun invoke(data: Resource<List<Sku>>) {

        if (data is Resource.Success) {
            // isNullOrEmpty covers both null and an empty list, so neither leaves the tabs blank.
            if (data.data.isNullOrEmpty()) {
                activity.setTab(
                    activity.updateSkuLists(
                        PayUtils2.defaultSkus()
                    )
                )
            } else {
                activity.setTab(activity.updateSkuLists(data.data))
            }
        } else if (data is Resource.Failure) {
            if (data.error is NullDataException) {
                activity.setTab(
                    activity.updateSkuLists(
                        PayUtils2.defaultSkus()
                    )
                )
            } else {
                Toast.makeText(activity, R.string.app_t_g_r_s, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
