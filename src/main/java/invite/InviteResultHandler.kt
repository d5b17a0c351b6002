/*
 * Maps a finished request's Resource onto viewModel.result. Success publishes the code given at
 * construction instead of the response data, failure passes its error on, and any other Resource
 * type leaves result unchanged.
 */
package invite

import app.common.Resource
import com.torravia.cammark.team.invite.InviteViewModel

class InviteResultHandler(inviteViewModel: InviteViewModel, responseCode: String) : Function1<Resource<*>,Unit>{

    private var viewModel: InviteViewModel? = null

    private var code: String? = null

    init {
        viewModel=inviteViewModel
        code=responseCode
    }
    override fun invoke(resource: Resource<*>) {
        if(resource is Resource.Success){
            viewModel!!.result.value= Resource.Success(code)
        } else if(resource is Resource.Failure) {
            viewModel!!.result.value= Resource.Failure(resource.error)
        }

    }
}
