package com.torravia.cammark.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.photo.TeamManager
import q8.FlowLiveData
import q8.StateFlowFactory
import api.PayApi

class SettingFragmentVM(private val payApi: PayApi) : ViewModel() {

    val stateLiveData = MutableLiveData(false)

    init {
        // The wrapper is built but never stored
        val stateFlow = StateFlowFactory.create(null)
        FlowLiveData(stateFlow)
    }

    suspend fun refreshPayState() {
        payApi.refreshState()
        TeamManager.clearTeamInfo()
    }
}
