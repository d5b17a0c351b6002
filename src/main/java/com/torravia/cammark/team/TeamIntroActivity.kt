/*
 * Shows a team intro screen. Once the view model's loginState emits a success, it opens
 * MyTeamActivity when the returned user info has team info, or TeamPayActivity otherwise, and then
 * closes itself. The flow is collected from onCreate on lifecycleScope, so collection stops when
 * the activity is destroyed. LoginRefreshCallback lets other code call viewModel.refresh(), and
 * that result comes back through the same collector.
 */
package com.torravia.cammark.team

import lifecycle.Analytics
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.torravia.cammark.network.entity.TeamUserInfo
import com.torravia.cammark.team.mine.MyTeamActivity
import com.torravia.cammark.team.pay.TeamPayActivity
import app.common.LogoutException
import app.common.Resource
import app.common.StatusBarUtils
import app.ui.binding.TitledItemBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.listeners.KeyCallbackClickListener
import app.listeners.MultiActionClickListener
import app.login.LoginViewModel
import com.torravia.cammark.R

class TeamIntroActivity : BaseActivity() {

    /**
     * Ignores its Boolean argument, so every call just asks the view model to reload.
     */
    class LoginRefreshCallback(private val activity: TeamIntroActivity) : (Boolean) -> Unit {
        override fun invoke(recursive: Boolean) {
            activity.viewModel.refresh()
        }
    }

    private val binding: TitledItemBinding by lazy { TitledItemBinding.inflate(layoutInflater) }
    private val viewModel: LoginViewModel by viewModels()

    override fun createContentView(): View = binding.root

    override fun initView() {

        with(binding) {
            // Sets the divider to the status bar's height so the content below it starts under the
            // status bar.
            divider.layoutParams.height = StatusBarUtils.getStatusBarHeight(this@TeamIntroActivity)
            descriptionText.text = getString(R.string.pzsjdk_app_t_i_d_1, getString(R.string.pzsjdk_app_a_n))
            titleText.setOnClickListener(MultiActionClickListener(4, this@TeamIntroActivity))
            iconImage.setOnClickListener(KeyCallbackClickListener(this@TeamIntroActivity, 5))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loginState.onEach {

            when (it) {
                is Resource.Success -> {

                    // A null data value passes this nullable cast and takes the pay branch. A
                    // non-null value of another type throws.
                    val info = it.data as TeamUserInfo?

                    if (info?.teamInfo != null) {

                        MyTeamActivity.Launcher.start(this, false)
                    } else {

                        TeamPayActivity.launch(this, false)
                    }
                    // Runs after either launch, so the intro screen does not stay on the back
                    // stack.
                    finish()
                }

                is Resource.Failure -> {

                    // Only a logout failure closes the screen. Other failures, and every
                    // non-success, non-failure state, leave it open with no action.
                    if (it.error is LogoutException) {

                        finish()
                    }
                }

                else -> {

                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        Analytics.logEvent(2, "show", "page", "team_intro_page")
    }

    companion object {

        const val defaultMode = 0
    }
}
