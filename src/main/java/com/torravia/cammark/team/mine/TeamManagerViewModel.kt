/*
 * Runs team-management calls against the pay API in viewModelScope and publishes their results on
 * four untyped flows. fetchTeam handles its result inline, while the rename, nickname,
 * member-removal and team-removal calls hand their request and their result handling to separate
 * helper objects built with this model. The typed properties are casts of those flows for
 * collectors. The companion's instance comes from an app-wide view model store, so every caller of
 * instance shares the same flows.
 */
package com.torravia.cammark.team.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PayApi
import com.torravia.cammark.App
import com.torravia.cammark.AppViewModelStoreOwner
import com.torravia.cammark.network.entity.TeamUserInfo
import app.common.Resource
import app.common.createEmptyFlow
import app.common.launchSafelyWithHandler
import app.di.EntryPointResolver
import entrypoint.PayEntryPoint
import app.photo.TeamManager
import app.team.manager.NameRequest
import app.team.manager.NameResultUpdater
import app.team.manager.NicknameResultUpdater
import app.team.manager.TeamNicknameRequest
import app.team.manager.TeamResultCallback
import app.team.manager.UserIdRequest
import app.team.manager.UserIdResultUpdater
import kotlinx.coroutines.flow.Flow

class TeamManagerViewModel : ViewModel() {

    val resultFlow = createEmptyFlow<Resource<*>?>()
    val teamFlow = createEmptyFlow<Any>()
    val actionFlow = createEmptyFlow<Any>()
    val errorFlow = createEmptyFlow<Any>()

    /**
     * Resolved through the entry point on first use; later calls reuse the same PayApi.
     */
    val service: PayApi by lazy {
        EntryPointResolver.resolveEntryPoint(
            App.application,
            PayEntryPoint::class.java
        )
            .getPayApi()
    }

    /** The names the team manager page reads these flows under. */
    @Suppress("UNCHECKED_CAST")
    val teamInfoHolder: Flow<Resource<TeamUserInfo>>
        get() = resultFlow as Flow<Resource<TeamUserInfo>>
    val liveData get() = resultFlow
    /**
     * These casts are unchecked: a value of another type is not caught here and fails only where a
     * collector uses it.
     */
    @Suppress("UNCHECKED_CAST")
    val updateNameResult: Flow<Resource<String?>>
        get() = teamFlow as Flow<Resource<String?>>
    @Suppress("UNCHECKED_CAST")
    val updateTeamNameResult: Flow<Resource<String?>>
        get() = actionFlow as Flow<Resource<String?>>
    @Suppress("UNCHECKED_CAST")
    val errorHolder: Flow<Resource<*>>
        get() = errorFlow as Flow<Resource<*>>

    companion object {
        // Lets code outside the model reach its lazily resolved service.
        fun handleCall(model: TeamManagerViewModel): PayApi = model.service

        private val lazyInstance = lazy {
            // Obtained once from the app-wide provider, so this differs from any instance that an
            // activity creates with viewModels().
            AppViewModelStoreOwner.viewModelProviderLazy.value[TeamManagerViewModel::class.java]
        }

        val instance: TeamManagerViewModel
            get() = lazyInstance.value
    }
    
    fun fetchTeam() {
        // Failures are published too, so collectors of resultFlow see every outcome, not just
        // successes.
        launchSafelyWithHandler(viewModelScope, { service.getTeamUserInfo() }, {
            if (it is Resource.Success) {
                // Saved before publishing, so collectors reading TeamManager see the fresh team
                // info. A success with null data saves null.
                TeamManager.saveTeamUserInfo(it.data as TeamUserInfo?)
            }
            resultFlow.value = it
        })
    }

    fun updateTeamName(name: String) =
        launchSafelyWithHandler(viewModelScope, NameRequest(this, name), NameResultUpdater(this, name))

    fun updateUserName(nickname: String) =
        launchSafelyWithHandler(viewModelScope, TeamNicknameRequest(this, nickname), NicknameResultUpdater(this, nickname))

    fun removeTeamMember(userId: Long) =
        launchSafelyWithHandler(viewModelScope, UserIdRequest(this, userId), UserIdResultUpdater(this, userId))

    fun removeTeam() = launchSafelyWithHandler(viewModelScope, { service.removeTeam() }, TeamResultCallback(this))

    /** On success the saved team info is cleared before the caller hears of it. */
    fun quitTeam(callback: (Resource<*>) -> Unit) = launchSafelyWithHandler(viewModelScope, { service.quitTeam() }) {
        if (it is Resource.Success) TeamManager.clearTeamInfo()
        // Runs for every result, success or failure, after any clearing.
        callback(it)
    }
}
