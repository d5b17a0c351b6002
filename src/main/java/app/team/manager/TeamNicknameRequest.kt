/*
 * Suspend request that sends the team nickname to the view model's service as a one-entry map
 * under "teamNickname". It returns the service result as is, for the caller to interpret.
 */
package app.team.manager

import com.torravia.cammark.team.mine.TeamManagerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 团队昵称请求处理器
 * 处理团队昵称更新请求
 */
internal class TeamNicknameRequest(
    private val viewModel: TeamManagerViewModel,
    private val nickname: String
) : suspend (CoroutineScope) -> Any? {

    /**
     * 发送请求方法
     * 更新团队昵称
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.service.updateNickname(linkedMapOf("teamNickname" to nickname))
    }
}
