/*
 * Keeps the team record in AppPreferences, written as Gson JSON under teamUserInfoKey, and mirrors
 * in hasTeam whether a team exists. The query methods reread the stored record on every call.
 * saveTeamUserInfo and clearTeamInfo update the store and hasTeam first and only then post a
 * TeamChangedEvent on the default EventBus, so subscribers read the new state.
 */
package app.photo

import app.common.GsonHolder
import app.home.callbacks.TeamChangedEvent
import com.torravia.cammark.App
import com.torravia.cammark.network.entity.TeamInfo
import com.torravia.cammark.network.entity.TeamUserInfo
import com.torravia.cammark.network.entity.UserInfo
import data.prefs.AppPreferences
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicBoolean

object TeamManager {

    val emptyText: String = ""

    val hasTeam = AtomicBoolean(false)

    fun getTeamUserInfo() : TeamUserInfo? {
        return AppPreferences.getInstance(App.application)?.teamUserInfo
    }

    fun isTeamOwner() : Boolean {
        val teamUserInfo = getTeamUserInfo() ?: return false
        val teamInfo: TeamInfo = teamUserInfo.teamInfo ?: return false
        val owner = teamInfo.isOwner
        // isOwner is nullable, so a missing value counts as not owner, and only exactly 1 means
        // owner.
        return owner != null && owner == 1
    }

    // 判断团队vip是否过期
    fun isTeamVipExpired() : Boolean {
        val teamUserInfo = getTeamUserInfo() ?: return false
        val teamInfo: UserInfo = teamUserInfo.userInfo ?: return false
        // This is one hour in milliseconds (3,600,000). The VIP counts as expired only once its
        // expire time is more than an hour in the past, and a missing record counts as not
        // expired.
        val savingTime: Long = 1000 * 60 * 60
        return teamInfo.teamVipExpireTime < (System.currentTimeMillis() - savingTime)
    }

    fun clearTeamInfo() {
        val preferences = AppPreferences.getInstance(App.application)!!
        // Writes null for the token key as well as for the team record.
        preferences.putString2(preferences.tokenKey, null)
        AppPreferences.getInstance(App.application)?.let {
            it.putString2(it.teamUserInfoKey, null)
        }
        hasTeam.set(false)
        EventBus.getDefault().post(TeamChangedEvent())
    }

    fun updateTeamName(name: String) {
        val teamUserInfo = AppPreferences.getInstance(App.application)?.teamUserInfo
        val teamInfo = teamUserInfo?.teamInfo
        teamInfo?.name = name
        AppPreferences.getInstance(App.application)?.let {
            // The name change is saved by reserializing the whole record; with no stored record,
            // null is passed as the value.
            it.putString2(it.teamUserInfoKey, teamUserInfo?.let { info -> GsonHolder.gson.toJson(info) })
        }
    }

    fun saveTeamUserInfo(info: TeamUserInfo?) {
        if (info == null) {
            return
        }
        AppPreferences.getInstance(App.application)?.let {
            it.putString2(it.teamUserInfoKey, GsonHolder.gson.toJson(info))
        }
        hasTeam.set(info.teamInfo != null)

        if (info.teamInfo == null) {
            // 离开了团队
            EventBus.getDefault().post(TeamChangedEvent())
        } else {
            EventBus.getDefault().post(TeamChangedEvent())
        }
    }
}
