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

class TeamManagerViewModel : ViewModel() {

    /**
     * Holds the last fetch result, success or failure; null means nothing has been fetched yet.
     */
    val resultFlow = createEmptyFlow<Resource<*>?>()
    val teamFlow = createEmptyFlow<Any>()
    val actionFlow = createEmptyFlow<Any>()
    val errorFlow = createEmptyFlow<Any>()

    val service: PayApi by lazy {
        EntryPointResolver.resolveEntryPoint(
            App.application,
            PayEntryPoint::class.java
        )
            .getPayApi()
    }

    companion object {
        /**
         * The shared instance comes from an app-wide store owner, so all callers get one view
         * model that outlives any single screen.
         */
        private val lazyInstance = lazy {
            AppViewModelStoreOwner.viewModelProviderLazy.value[TeamManagerViewModel::class.java]
        }

        val instance: TeamManagerViewModel
            get() = lazyInstance.value
    }
    
    fun fetchTeam() {
        launchSafelyWithHandler(viewModelScope, { service.getTeamUserInfo() }, {
            // Only success updates TeamManager, so a failed fetch keeps the previously saved team
            // info; the result is still published below.
            if (it is Resource.Success) {
                TeamManager.saveTeamUserInfo(it.data as TeamUserInfo?)
            }
            resultFlow.value = it
        })
    }
}
