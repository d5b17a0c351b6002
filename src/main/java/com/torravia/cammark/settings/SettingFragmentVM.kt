package com.torravia.cammark.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.photo.TeamManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import api.PayApi
import app.di.EntryPointResolver
import collage.ResourceUtils
import entrypoint.PayEntryPoint

/**
 * A given PayApi is used as is; without one, it comes from the entry point on first use.
 */
class SettingFragmentVM(givenPayApi: PayApi? = null) : ViewModel() {

    // Resolved on first use, so the page's default factory can create the view model.
    private val payApi: PayApi by lazy {
        givenPayApi ?: EntryPointResolver.resolveEntryPoint(ResourceUtils.appContext, PayEntryPoint::class.java).getPayApi()
    }

    val stateLiveData = MutableLiveData(false)

    /** The page to open from the settings page: R.id.check_notification or R.id.no_check_notification. */
    val notificationState = MutableSharedFlow<Int>()

    init {
        // The wrapper is built but never stored
        val stateFlow = MutableStateFlow(null)
        stateFlow.asStateFlow()
    }

    /**
     * Team info is cleared only after refreshState returns; if it throws, the cached team info
     * stays.
     */
    suspend fun refreshPayState() {
        payApi.refreshState()
        TeamManager.clearTeamInfo()
    }
}
