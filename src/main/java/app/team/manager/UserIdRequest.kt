package app.team.manager

import com.torravia.cammark.team.mine.TeamManagerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 用户 ID 请求实现类
 * 处理用户 ID 更新请求
 */
internal class UserIdRequest(
    private val viewModel: TeamManagerViewModel,
    private val userId: Long
) : suspend (CoroutineScope) -> Any? {
    /**
     * The user id is sent as a single-entry map under the key "userId". The scope argument is not
     * used.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // 调用 service 更新用户 ID
        return viewModel.service.updateUserId(
            linkedMapOf("userId" to userId) // 构建请求参数
        )
    }
}
