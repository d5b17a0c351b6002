package com.torravia.cammark.team.invite

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.common.launchSafelyWithHandler
import app.renewal.ViewClickHandler
import base.BaseActivity
import com.torravia.cammark.R
import invite.FetchInviteCodeLambda
import invite.InviteStateUpdater
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The team's invite page (opened from the team screen's title): fetches the team's invite code
 * and shares it as plain text (ViewClickHandler 3).
 */
class InviteActivity : BaseActivity() {

    class Binding(val root: View) {
        val back: View = root.findViewById(R.id.back)
        val tvInviteCode: TextView = root.findViewById(R.id.tv_invite_code)
        val tvShare: TextView = root.findViewById(R.id.tv_share)
    }

    val binding by lazy { Binding(layoutInflater.inflate(R.layout.activity_invite, null)) }
    val viewModel: InviteViewModel by viewModels()

    override fun createContentView(): View = binding.root

    override fun initView() {
        binding.back.setOnClickListener { finish() }
        binding.tvShare.setOnClickListener(ViewClickHandler(3, this))
        viewModel.shareFlow.onEach { binding.tvInviteCode.text = it.data?.code ?: "" }.launchIn(lifecycleScope)
        launchSafelyWithHandler(viewModel.viewModelScope, FetchInviteCodeLambda(viewModel), InviteStateUpdater(viewModel))
    }
}
