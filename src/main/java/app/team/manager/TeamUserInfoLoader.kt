/*
 * Runs the user query and then the team user info request in order through the model's call
 * handler, throwing a RequestException with a distinct code when either fails.
 */
package app.team.manager

import app.common.RequestException
import app.photo.TeamManager
import com.torravia.cammark.network.entity.TeamUserInfo
import com.torravia.cammark.team.mine.TeamManagerViewModel
import com.product.base.network.BaseResponse

internal suspend fun loadTeamUserInfo(model: TeamManagerViewModel): BaseResponse<*> {
    val teamUserListResp = TeamManagerViewModel.handleCall(model).queryUser()
    if (!teamUserListResp.isSuccess()) {
        throw RequestException("88")
    }
    val teamUserInfoResp = TeamManagerViewModel.handleCall(model).getTeamUserInfo()
    if (!teamUserInfoResp.isSuccess()) {
        throw RequestException("81")
    }
    // The cast throws if the result is not a TeamUserInfo; the info is saved before the query
    // response is returned.
    TeamManager.saveTeamUserInfo(teamUserInfoResp.result as TeamUserInfo)
    return teamUserListResp
}
