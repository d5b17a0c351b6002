/*
 * Forwards every Resource it receives, of any subtype, unchanged into the view model's state
 * value.
 */
package invite

import app.common.Resource
import com.torravia.cammark.team.invite.InviteViewModel

class InviteStateUpdater(private val inviteViewModel: InviteViewModel):Function1<Resource<*>,Unit> {
    override fun invoke(resource: Resource<*>) {
        inviteViewModel.state.value=resource
    }
}
