/*
 * Runs after a team payment: shows loading for one second, then, when nextSub is set, posts an
 * UpdateEvent requesting a refresh; otherwise it opens MyTeamActivity. Either way the pay activity
 * finishes.
 */
package app.login

import org.greenrobot.eventbus.EventBus
import app.team.manager.UpdateEvent
import com.torravia.cammark.team.mine.MyTeamActivity
import com.torravia.cammark.team.pay.TeamPayActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TeamPayFinisher(private val activity: TeamPayActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.showLoading()
        // If the coroutine is cancelled during this delay, hideLoading and the navigation below
        // are skipped.
        delay(1000)
        activity.hideLoading()
        if (activity.nextSub) {
            EventBus.getDefault().post(UpdateEvent().apply { refreshNeeded = true })
            activity.finish()
        } else {
            MyTeamActivity.Launcher.start(activity, true)
            activity.finish()
        }
    }
}
