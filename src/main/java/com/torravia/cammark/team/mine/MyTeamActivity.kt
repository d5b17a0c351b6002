/*
 * Shows the user's team screen: a header with the stored team name above a two-page tab pager (a
 * photo list page and a team manager page), where the selected tab's title is drawn larger and
 * bold. initView wires the header clicks, backs the pager with the fixed fragments array and links
 * it to the tabs. When launched with the is_pay extra, it also collects share info and fetches an
 * invite code. onCreate collects the view model's resource flow: on success it saves the new team
 * name and posts an UpdateEvent and an AlbumName on EventBus, and on failure it shows toasts;
 * updateTeamTitle rereads the saved name when an UpdateEvent with refreshNeeded arrives.
 */
package com.torravia.cammark.team.mine

import lifecycle.Analytics
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import base.BaseActivity
import app.team.manager.BaseFragment
import app.ui.binding.TabPagerScreenBinding
import app.ui.binding.TextOnlyBinding
import com.torravia.cammark.App
import com.torravia.cammark.R
import com.torravia.cammark.team.invite.InviteViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.RequestException
import app.common.Resource
import app.common.StatusBarUtils
import app.common.launchSafelyWithHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import flow.CollectingFlow
import flow.launchInScope
import invite.FetchInviteCodeLambda
import invite.InviteStateUpdater
import app.pay.ui.MemberNoticeClickListener
import app.pay.ui.ActionClickListener3 as PayClickListener
import app.pay.ui.SwitchClickListener
import data.prefs.AppPreferences
import app.photo.TeamManager
import app.team.manager.AlbumName
import app.team.manager.PhotoListFragment
import app.team.manager.ShareInfoHandler
import app.team.manager.TabConfigurator
import app.photo.EventBusActivity as TeamBaseActivity
import app.team.manager.TeamManagerFragment
import app.team.manager.TeamSettingClickListener
import app.team.manager.UpdateEvent

class MyTeamActivity : TeamBaseActivity() {

    /**
     * Scoped to this activity; both resourceFlow in onCreate and shareFlow in initView are read
     * from this one instance.
     */
    val viewModel: InviteViewModel by viewModels()

    override fun initView() {
        binding.arrowImage.setOnClickListener(PayClickListener(2, this))
        binding.iconImage.setOnClickListener(TeamSettingClickListener(this))
        binding.titleText.setOnClickListener(SwitchClickListener(2, this))
        binding.divider.apply {
            // Sets the divider's height to the status bar height, so the divider spans exactly
            // that strip.
            layoutParams.height = StatusBarUtils.getStatusBarHeight(this@MyTeamActivity)
        }
        binding.viewPager.apply {
            // With only two pages, a limit of 2 keeps both fragments alive while either is shown.
            offscreenPageLimit = 2
            // Returns the prebuilt fragments, so page positions follow the array order: 0 is the
            // photo list and 1 is the team manager.
            adapter = object : FragmentStateAdapter(this@MyTeamActivity){
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
        }

        // The caption is set only when stored team info has a name; otherwise it keeps the text
        // from the layout.
        val team = TeamManager.getTeamUserInfo()
        team?.teamInfo?.name?.let {
            binding.captionText.text = it
        }

        binding.tabLayout.apply {
            tabRippleColor = null
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Only tabs with a custom view are styled. Both states keep the colour black,
                    // so selection shows only as 15.33 sp bold against 13.33 sp normal.
                    tab?.customView?.let {
                        val subtitleText = TextOnlyBinding.bind(it).subtitleText
                        subtitleText.textSize = 15.33f
                        subtitleText.setTextColor(Color.BLACK)
                        subtitleText.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.let {
                        val subtitleText = TextOnlyBinding.bind(it).subtitleText
                        subtitleText.textSize = 13.33f
                        subtitleText.setTextColor(Color.BLACK)
                        subtitleText.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })


        }

        // attach reads the pager's adapter and fails if none is set, so this must follow the
        // adapter assignment above.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabConfigurator(this)
        ).attach()

        binding.titleText.setOnClickListener(MemberNoticeClickListener(this, 1))
        // The share-info collection stops with this activity's lifecycle, while the invite-code
        // fetch runs in viewModelScope and outlives a configuration change.
        if (isPay) {
            CollectingFlow(ShareInfoHandler(this), viewModel.shareFlow)
                .launchInScope(lifecycleScope)

            launchSafelyWithHandler(viewModel.viewModelScope, FetchInviteCodeLambda(viewModel), InviteStateUpdater(viewModel))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CollectingFlow({ resource ->
                if (resource is Resource.Success) {
                    // A null name is stored and posted as an empty string.
                    TeamManager.updateTeamName(resource.data ?: "")
                    val bus = EventBus.getDefault()
                    val updateEvent = UpdateEvent()
                    // refreshNeeded must be true, or updateTeamTitle ignores the event and the
                    // caption keeps the old name.
                    updateEvent.refreshNeeded = true
                    bus.post(updateEvent)
                    val albumName = AlbumName()
                    albumName.name = resource.data ?: ""
                    EventBus.getDefault().post(albumName)
                } else if (resource is Resource.Failure) {
                    Toast.makeText(this, R.string.pzsjdk_app_kel_dkdw_pw, Toast.LENGTH_SHORT)
                        .show()
                    val exception = resource.error
                    if (exception is RequestException) {
                        // A null message makes the comparison false, so the generic toast is
                        // shown. A message that is not a number makes toInt throw
                        // NumberFormatException. Code 9203 selects the specific message.
                        if (exception.message?.toInt() == 9203) {
                            Toast.makeText(
                                this,
                                R.string.pzsjdk_app_dkdw_kp,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            Toast.makeText(this, R.string.pzsjdk_app_kel_dkdw_pw, Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        Toast.makeText(this, R.string.pzsjdk_app_kel_dkdw_pw, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }, viewModel.resourceFlow).launchInScope(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, so returning to the screen from the background logs the event
        // again.
        Analytics.logEvent("my_team_page_show")
    }

    @Subscribe
    fun updateTeamTitle(event: UpdateEvent) {
        // Reads the name saved by TeamManager.updateTeamName in the collector above; missing team
        // info clears the caption to an empty string.
        if (event.refreshNeeded) {
            binding.captionText.text = TeamManager.getTeamUserInfo()?.teamInfo?.name ?: ""
        }
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Lazy because getString needs the activity's resources, which are not ready when fields are
     * initialised. The order matches the fragments array.
     */
    val titles: Array<String> by lazy {
        val arrayOf = arrayOf(getString(R.string.pzsjdk_app_t_r_t), getString(R.string.pzsjdk_app_t_t))
        arrayOf
    }

    val fragments: Array<BaseFragment> =
        arrayOf(PhotoListFragment(), TeamManagerFragment())

    object Launcher {
        fun start(context: BaseActivity, isPay: Boolean = false) {
            val starter = Intent(context, MyTeamActivity::class.java)
            // isPay reads this extra back, with the same key and default false.
            starter.putExtra("is_pay", isPay)
            context.startActivity(starter)
        }
    }

    /**
     * Lazy because the intent is only available after the activity has been created.
     */
    private val isPay: Boolean by lazy {
        intent.getBooleanExtra("is_pay", false)
    }

    /**
     * Lazy so the first use, via createContentView or initView, inflates it once and later calls reuse
     * the same views.
     */
    private val binding: TabPagerScreenBinding by lazy {
        TabPagerScreenBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View {
        return binding.rootLayout
    }
    val repository by lazy { AppPreferences.getInstance(App.application) }

}
