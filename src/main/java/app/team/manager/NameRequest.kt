/*
 * Suspend request that sends a name update through the view model's service as a one-entry map
 * under "name", and returns the service's raw result.
 */
package app.team.manager

import com.torravia.cammark.team.mine.TeamManagerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 名称请求类
 * 处理名称更新请求
 */
internal class NameRequest(
    private val viewModel: TeamManagerViewModel,
    private val name: String
) : suspend (CoroutineScope) -> Any? {

    /**
     * 发送请求方法
     * 更新名称
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.service.updateName(
            linkedMapOf("name" to name)
        )
    }
}
