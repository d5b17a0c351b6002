/*
 * Handles a logout result by clearing cached team info on success and, in every case, setting
 * loginState to a failure carrying LogoutException.
 */
package app.login

import app.common.LogoutException
import app.common.Resource
import app.photo.TeamManager

class LogoutCallback(val viewModel: LoginViewModel) : (Resource<Unit?>) -> Unit {

    /**
     * 如果用退出登录接口返回了成功，则清理本地信息即可
     * 如果返回了失败，也认为这次退出失败了，不需要本地清理即可
     */
    override fun invoke(value: Resource<Unit?>) {
        if (value is Resource.Success) {
            TeamManager.clearTeamInfo()
        }
        viewModel.loginState.value = Resource.Failure(LogoutException())
        return
    }

}
