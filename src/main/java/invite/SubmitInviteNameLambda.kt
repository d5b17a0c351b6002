/*
 * Suspending block that sends token as the single "name" entry of a new map to
 * payApi.submitInviteName and returns its result.
 */
package invite

import com.torravia.cammark.team.invite.InviteViewModel
import kotlinx.coroutines.CoroutineScope

class SubmitInviteNameLambda(private val viewModel: InviteViewModel, private val token: String):suspend (CoroutineScope) -> Any?{
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val map = LinkedHashMap<String, String>()
        map["name"] = token
        return viewModel.payApi.submitInviteName(map)
    }
}
