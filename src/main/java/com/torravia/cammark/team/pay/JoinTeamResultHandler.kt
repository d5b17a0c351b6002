/*
 * Handles the join-team result. On success it logs an event, shows a toast, opens MyTeamActivity
 * and closes the pay screen. On failure it picks a toast by error message and logs the failure.
 */
package com.torravia.cammark.team.pay

import lifecycle.Analytics
import android.widget.Toast
import com.common.pay.R
import com.torravia.cammark.team.mine.MyTeamActivity
import app.common.Resource

class JoinTeamResultHandler(private val activity: TeamPayActivity) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        if(result is Resource.Success<*>) {
            Analytics.trackEvent(2, "join_team_success", "source", "team_vip_page")
            Toast.makeText(activity, R.string.pzsjdk_pay_b_u_s, Toast.LENGTH_SHORT).show()
            MyTeamActivity.Launcher.start(activity, false)
            activity.finish()
        } else {
            // The messages "9200" and "9201" each get their own string. Any other message, or a
            // null error, gets the generic string.
            val msg = if (result.error?.message == "9200") R.string.pzsjdk_pay_b_u_f_i else {
                if (result.error?.message == "9201") {
                    R.string.pzsjdk_pay_b_u_f
                } else {
                    R.string.pzsjdk_pay_b_u_f_w
                }
            }
            Analytics.trackEvent(2, "fail", "join_team_fail", result.error?.message)
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
