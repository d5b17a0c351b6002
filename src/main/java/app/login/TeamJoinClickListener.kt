/*
 * One click listener serving two cases chosen by type: 0 submits a team join code typed into a
 * dialog, any other value runs a snackbar action and then dismisses the snackbar. data and extra
 * are cast per case, so callers must pass objects that match the type.
 */
package app.login

import android.view.View
import androidx.lifecycle.viewModelScope
import app.common.retry
import lifecycle.Analytics
import app.ui.binding.EditTextBinding
import com.torravia.cammark.team.pay.TeamPayActivity
import com.torravia.cammark.team.pay.JoinTeamResultHandler
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TeamJoinClickListener(
    private val type: Int,
    private val data: Any,
    private val extra: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // For type 0, data must be the EditTextBinding and extra the TeamPayActivity, or
                // the casts throw.
                val binding = data as EditTextBinding
                val activity = extra as TeamPayActivity
                Analytics.track(2, "click", "btn", "ck_join_team_on_dialog")
                val code = binding.editText.text.toString()
                // The click is tracked even when the code is blank, but no request is sent.
                if (code.isNotBlank()) {
                    val viewModel = activity.viewModel
                    val coroutine = retry({ viewModel.joinTeam(code) })
                    val collector = JoinTeamResultHandler(activity)
                    // retry-wrapped results go to JoinTeamResultHandler in the view model's scope,
                    // so collection ends when the view model is cleared.
                    coroutine.onEach { collector(it) }.launchIn(viewModel.viewModelScope)
                }
            }

            else -> {
                // For any other type, data must be the Snackbar and extra the action's listener.
                val snackbar = data as Snackbar
                val listener = extra as View.OnClickListener
                // Click on the snackbar's action button
                listener.onClick(view)
                snackbar.dismiss()
            }
        }
    }
}
