/*
 * Suspending block that ignores its coroutine scope and returns whatever payApi.fetchInviteCode
 * returns for the given view model.
 */
package invite

import com.torravia.cammark.team.invite.InviteViewModel
import kotlinx.coroutines.CoroutineScope

class FetchInviteCodeLambda(private val viewModel: InviteViewModel):suspend (CoroutineScope) -> Any?{
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.payApi.fetchInviteCode()
    }
}
