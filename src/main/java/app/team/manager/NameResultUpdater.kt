/*
 * Publishes the outcome of a name update to the view model's actionFlow. A success stores the
 * submitted name, not the server payload. A failure republishes the error, and any other Resource
 * state changes nothing.
 */
package app.team.manager

import app.common.Resource
import com.torravia.cammark.team.mine.TeamManagerViewModel

/**
 * 名称结果更新器
 * 处理名称更新结果
 */
internal class NameResultUpdater(
    private val viewModel: TeamManagerViewModel,
    private val name: String
) : (Resource<*>) -> Unit {

    /**
     * 处理更新结果
     */
    override fun invoke(resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> {
                viewModel.actionFlow.value = Resource.Success(name)  // 更新为成功状态并设置名称
            }

            is Resource.Failure<*> -> {
                viewModel.actionFlow.value = Resource.Failure<Any?>(resource.error)  // 更新为失败状态并设置异常
            }

            else -> {
                // 空实现
            }
        }
    }
}
