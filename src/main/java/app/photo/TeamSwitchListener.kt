/*
 * Click handler that flips a Boolean shared through a BooleanRef, shows the new value on
 * firstRadio and saves it under regionKey.
 */
package app.photo

import android.view.View
import com.torravia.cammark.team.TeamSetting
import data.prefs.AppPreferences
import kotlin.jvm.internal.Ref

class TeamSwitchListener(
    val toggleState: Ref.BooleanRef,
    val teamSetting: TeamSetting,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        toggleState.element = !toggleState.element
        teamSetting.binding.firstRadio.isChecked = toggleState.element
        AppPreferences.getInstance(teamSetting)?.let {
            it.putBoolean2(it.regionKey, toggleState.element)
        }
    }
}
