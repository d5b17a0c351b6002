/*
 * Shows the team invite code. The layout is inflated once into Binding, and initView wires the
 * back and share buttons. It then starts collecting the view model's share state and launches the
 * fetch that fills it.
 */
package com.torravia.cammark.team.invite

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.common.Resource
import app.common.launchSafelyWithHandler
import app.photo.EventBusActivity
import app.renewal.ViewClickHandler
import com.torravia.cammark.R
import invite.FetchInviteCodeLambda
import invite.InviteStateUpdater
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Invite page: fetches the team's invite code from the server, shows it and shares it as plain text.
 */
class InviteActivity : EventBusActivity() {

    val viewModel: InviteViewModel by viewModels()

    /**
     * Lazily inflated, so createContentView triggers the inflation and later uses share the same
     * views.
     */
    val binding by lazy { Binding(layoutInflater.inflate(R.layout.activity_invite, null)) }

    class Binding(val root: View) {
        val backBtn: View = root.findViewById(R.id.back_btn)
        val tvInviteCode: TextView = root.findViewById(R.id.tv_invite_code)
        val btnShare: View = root.findViewById(R.id.btn_share)
    }

    override fun createContentView(): View = binding.root

    override fun initView() {
        binding.backBtn.setOnClickListener { finish() }
        binding.btnShare.setOnClickListener(ViewClickHandler(3, this))
        // Only a success updates the text: a success without data clears it, and other states
        // leave it as it was.
        viewModel.shareFlow.onEach { resource ->
            if (resource is Resource.Success) {
                binding.tvInviteCode.text = resource.data?.code
            }
        }.launchIn(lifecycleScope)
        // The fetch runs in the view model's scope rather than in the activity's lifecycle scope.
        launchSafelyWithHandler(viewModel.viewModelScope, FetchInviteCodeLambda(viewModel), InviteStateUpdater(viewModel))
    }
}
