/*
 * Joins a team with a code and, on success, fetches and caches the caller's team user info before
 * returning the join response.
 */
package app.login

import app.common.RequestException
import app.photo.TeamManager
import com.torravia.cammark.network.request.JoinTeamRequest
import com.product.base.network.BaseResponse

suspend fun LoginViewModel.joinTeam(joinCode:String): BaseResponse<*> {
    val joinResponse = apiService.joinTeam(JoinTeamRequest(joinCode))
    if (joinResponse.isSuccess()) {
        val res = apiService.getTeamUserInfo()
        if (res.isSuccess()) {
            TeamManager.saveTeamUserInfo(res.result)
        } else {
            // Reached only after a successful join, so the caller gets an error even though the
            // join call itself succeeded.
            throw RequestException("81")
        }
        return joinResponse
    }else{
        // The numeric response code becomes the exception message.
        throw RequestException(joinResponse.code.toString())
    }
}
