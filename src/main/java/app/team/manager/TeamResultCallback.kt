/*
 * Handles a finished request by clearing stored team info on success and then, whatever the
 * outcome, posting a logout failure to the model's live data.
 */
package app.team.manager

import app.common.LogoutException
import app.common.Resource
import app.photo.TeamManager
import com.torravia.cammark.team.mine.TeamManagerViewModel

internal class TeamResultCallback(private val model: TeamManagerViewModel) :
    (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        if (resource is Resource.Success<*>) {
            TeamManager.clearTeamInfo()
        }
        model.liveData.value = Resource.Failure<Any?>(LogoutException("0"))
    }
}
