/*
 * Publishes a nickname update's outcome to teamFlow, the same way the name updater uses
 * actionFlow. A success stores the locally known nickname instead of the response body, a failure
 * forwards the error, and any other Resource state leaves the flow untouched.
 */
package app.team.manager

import app.common.Resource
import com.torravia.cammark.team.mine.TeamManagerViewModel

/**
 * 昵称结果更新器
 * 处理昵称更新结果
 */
internal class NicknameResultUpdater(
    private val viewModel: TeamManagerViewModel,
    private val nickname: String
) : (Resource<*>) -> Unit {

    /**
     * 处理更新结果
     */
    override fun invoke(resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> {
                viewModel.teamFlow.value = Resource.Success(nickname)  // 更新为成功状态并设置昵称
            }

            is Resource.Failure<*> -> {
                viewModel.teamFlow.value = Resource.Failure<Any?>(resource.error)  // 更新为失败状态并设置异常
            }

            else -> {
                // 空实现
            }
        }
    }
}
