/*
 * Fetches team user info again through the model's call handler and returns that response.
 */
package app.team.manager

import com.torravia.cammark.team.mine.TeamManagerViewModel

internal suspend fun reloadTeamInfo(model: TeamManagerViewModel) =
    TeamManagerViewModel.handleCall(model).getTeamUserInfo()
