/*
 * Publishes a user ID update's outcome to errorFlow. A success stores the submitted userId, a
 * failure stores the error, and any other Resource state leaves the flow as it was.
 */
package app.team.manager

import app.common.Resource
import com.torravia.cammark.team.mine.TeamManagerViewModel

/**
 * 用户 ID 结果更新器
 * 处理用户 ID 更新结果并更新 errorFlow
 */
internal class UserIdResultUpdater(
    private val viewModel: TeamManagerViewModel,
    private val userId: Long
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        if (resource is Resource.Success<*>) {
            // 更新为成功状态
            viewModel.errorFlow.value = Resource.Success(userId)
        } else if (resource is Resource.Failure<*>) {
            // 更新为失败状态
            viewModel.errorFlow.value = Resource.Failure<Any?>(resource.error)
        }
    }
}
