/*
 * Shows a team's members in a list, sends each row action to TeamManagerViewModel, and reflects
 * the results back into the list. initView builds the first rows from TeamManager's cached team
 * data. onViewCreated asks the view model for fresh data, and the flows collected from onCreate
 * then replace the rows, patch single rows or show toasts. buildTeamItems serves both paths and
 * also sets isOwner as a side effect. EventBus events received while the fragment exists trigger
 * refetches or rename the team in the adapter.
 */
package app.team.manager

import lifecycle.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torravia.cammark.App
import com.torravia.cammark.R
import com.torravia.cammark.network.entity.TeamInfo
import com.torravia.cammark.network.entity.UserInfo
import com.torravia.cammark.team.TeamIntroActivity
import com.torravia.cammark.team.mine.TeamManagerViewModel
import com.torravia.cammark.team.pay.TeamPayActivity
import app.common.GsonHolder
import app.common.LogoutException
import app.common.RequestException
import app.common.Resource
import app.ui.binding.ConstraintListBinding
import app.event.RefreshEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import data.prefs.AppPreferences
import app.photo.TeamManager

class TeamManagerFragment : BaseFragment() {
    /**
     * Inflated on first access, which may come from the flow collectors started in onCreate before
     * onViewCreated; rootView hands this same instance to the base class.
     */
    val binding: ConstraintListBinding by lazy { ConstraintListBinding.inflate(layoutInflater) }

    val viewModel: TeamManagerViewModel by viewModels()

    /**
     * Written only by buildTeamItems; initView reads it right after building the rows, so the
     * adapter gets the value for the current team.
     */
    private var isOwner = false

    override val rootView: View
        get() = binding.root

    override fun handleArguments(arguments: Bundle) {
        super.handleArguments(arguments)
    }

    /**
     * Returns at least three rows on every call, since the own row, the header and the owner row
     * are added unconditionally; null members are skipped, and missing fields become 0, empty
     * strings or false.
     */
    fun buildTeamItems(userInfo: UserInfo, teamInfo: TeamInfo): ArrayList<PhotoWithAlbum> {
        isOwner = teamInfo.isOwner?.equals(1) ?: false
        // own entry, a header row, the owner, then the members
        val items = ArrayList<PhotoWithAlbum>()
        // One AlbumInfo instance is shared by every row, so a change made through any row's album
        // is seen by all. The third argument counts the owner plus the member list, e.g. 3 members
        // give 4.
        val albumInfo = AlbumInfo(teamInfo.name ?: "", teamInfo.maxMembers ?: 0, 1 + (teamInfo.members?.size ?: 0), userInfo.teamVipExpireTime)
        items.add(PhotoWithAlbum(GroupInfo(userInfo.id ?: 0L, userInfo.teamNickname ?: "", teamInfo.isOwner?.equals(1) ?: false, userInfo.avatar ?: "", false), albumInfo))
        // The null info marks the header row.
        items.add(PhotoWithAlbum(null, albumInfo))
        items.add(PhotoWithAlbum(GroupInfo(teamInfo.owner?.id ?: 0L, teamInfo.owner?.teamNickname ?: "", true, teamInfo.owner?.avatar ?: "", true), albumInfo))
        teamInfo.members?.forEach {
            if (it != null) {
                items.add(PhotoWithAlbum(GroupInfo(it.id ?: 0L, it.teamNickname ?: "", false, it.avatar ?: "", false), albumInfo))
            }
        }
        return items
    }

    fun setEmptyVisible(visible: Boolean) {
        binding.container.isVisible = visible
    }

    override fun initView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Falls back to an empty list when the fragment has no context or the cached data
            // lacks user or team info. Rows are built before the adapter so isOwner is current
            // when passed at construction; later refreshes in onCreate replace the adapter's items
            // but do not pass isOwner again.
            val items: ArrayList<PhotoWithAlbum> = if (this@TeamManagerFragment.context != null) {
                TeamManager.getTeamUserInfo()?.let {
                    val userInfo = it.userInfo
                    val teamInfo = it.teamInfo
                    if (userInfo != null && teamInfo != null) {
                        buildTeamItems(userInfo, teamInfo)
                    } else {
                        ArrayList()
                    }
                } ?: ArrayList()
            } else {
                ArrayList()
            }

            // Each callback forwards to the view model and results come back through the flows
            // collected in onCreate, except onFavorite, whose result arrives through the lambda
            // given to quitTeam.
            adapter = TeamOptionAdapter(object : OptionListener {
                override fun onDelete() {
                    viewModel.removeTeam()
                }

                override fun onCopyPath(teamName: String) {
                    viewModel.updateTeamName(teamName)
                }

                override fun onRename(name: String) {
                    viewModel.updateUserName(name)
                }

                override fun onShare() {
                    Analytics.log(2, "click", "btn", "ck_renew_now")
                    TeamPayActivity.launch(context, true)
                }

                override fun onFavorite() {
                    Analytics.log(2, "click", "btn", "ck_quit_team")
                    viewModel.quitTeam { quitTeamResult(it) }
                }

                override fun onSelectAlbum(member: GroupInfo) {
                    Analytics.log(2, "click", "btn", "ck_remove_team_member")
                    viewModel.removeTeamMember(member.id)
                }
            }, isOwner, items)

            // Because buildTeamItems yields at least three rows, this is true only when the empty
            // fallback list was used.
            setEmptyVisible(items.size <= 2)
            adapter?.notifyDataSetChanged()
        }
        binding.titleText.setOnClickListener { activity?.finish() }
    }

    /**
     * Any resource other than Success shows the failure toast and leaves the screen open.
     */
    private fun quitTeamResult(resource: Resource<*>) {
        if (resource is Resource.Success<*>) {
            Analytics.log(2, "fail", "quit_team_success", "")
            Toast.makeText(binding.recyclerView.context, R.string.quit_team_success, Toast.LENGTH_SHORT).show()
            activity?.finish()
        } else {
            Toast.makeText(binding.recyclerView.context, R.string.quit_team_failed, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called with the id carried by a successful errorHolder result. The list is patched in place
     * rather than refetched, then the same member is dropped from the team info stored in
     * AppPreferences and the whole object is written back as JSON so the stored copy matches the
     * list.
     */
    private fun removeTeamMember(memberId: Long) {
        Analytics.log(2, "fail", "remove_team_member_success", "")
        (binding.recyclerView.adapter as TeamOptionAdapter?)?.let { adapter ->
            val index = adapter.items.indexOfFirst { it.info?.id == memberId }
            adapter.items.removeAt(index)
            adapter.notifyItemRemoved(index)

            // Row 2 is the owner row and its album is the shared AlbumInfo, so decrementing here
            // lowers the value for every row, e.g. 4 becomes 3, with 0 used when it was null.
            if (adapter.items.size > 2) {
                adapter.items[2].album?.coverIndex = adapter.items[2].album?.coverIndex?.dec() ?: 0
                adapter.notifyItemChanged(2)
            }

            setEmptyVisible(adapter.items.size <= 2)
        }
        Toast.makeText(context, R.string.remove_team_member_success, Toast.LENGTH_SHORT).show()

        val formerTeamUserInfo = AppPreferences.getInstance(App.application)?.teamUserInfo
        if (formerTeamUserInfo != null) {
            val target = formerTeamUserInfo.teamInfo?.members?.firstOrNull { it?.id == memberId }

            // The member list is copied, the match removed from the copy, and the copy assigned
            // back before serialising.
            val newMembers = formerTeamUserInfo.teamInfo?.members?.toMutableList()
            newMembers?.remove(target)
            formerTeamUserInfo.teamInfo?.members = newMembers

            AppPreferences.getInstance(App.application)?.let { pref ->
                val valueStr = GsonHolder.gson.toJson(formerTeamUserInfo)
                pref.putString2(pref.teamUserInfoKey, valueStr)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each collector runs in lifecycleScope from onCreate, so results may arrive before
        // initView has set an adapter; the nullable cast then skips the list update. Initial
        // resources are ignored in every collector.
        viewModel.teamInfoHolder.onEach { resource ->
            if (resource is Resource.Initial) {
                return@onEach
            }

            // handle team info
            if (resource is Resource.Success) {
                resource.data?.let {
                    val teamInfo = it.teamInfo
                    val userInfo = it.userInfo
                    if (userInfo != null && teamInfo != null) {
                        // A successful fetch rebuilds all rows, which also updates isOwner.
                        val items = buildTeamItems(userInfo, teamInfo)
                        (binding.recyclerView.adapter as TeamOptionAdapter?)?.let { adapter ->
                            adapter.items.clear()
                            adapter.items.addAll(items)
                            adapter.notifyDataSetChanged()
                        }

                        setEmptyVisible(items.size <= 2)
                    }
                }
            } else if (resource is Resource.Failure && resource.error is LogoutException) {
                // A logout failure opens the team intro screen and posts RefreshEvent; other
                // failures are not handled in this collector.
                context?.let { ctx ->
                    ctx.startActivity(Intent(ctx, TeamIntroActivity::class.java))

                    EventBus.getDefault().post(RefreshEvent())
                }
            }
        }.launchIn(lifecycleScope)

        viewModel.updateNameResult.onEach { resource ->
            if (resource is Resource.Initial) {
                return@onEach
            }
            if (resource is Resource.Success) {
                val name = resource.data
                // Row 0 is the user's own entry, so only that row is renamed and redrawn before
                // the refetch.
                name?.let {
                    (binding.recyclerView.adapter as TeamOptionAdapter?)?.let { adapter ->
                        adapter.items[0].info?.name = it
                        adapter.notifyItemChanged(0)
                    }

                    viewModel.fetchTeam()

                    // This fragment is itself subscribed to UpdateEvent, so updateTeamInfo also
                    // receives this event and calls fetchTeam.
                    EventBus.getDefault().post(UpdateEvent().also { it.refreshNeeded = true })
                } ?: Toast.makeText(context, R.string.update_failed, Toast.LENGTH_SHORT).show()
            } else if (resource.error is RequestException) {
                // The error message is parsed as an integer; code 9203 selects the sensitive-words
                // message and any other code the generic failure.
                if (resource.error?.message?.toInt() == 9203) {
                    Toast.makeText(context, R.string.name_contains_sensitive_words, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, R.string.update_failed, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, R.string.update_failed, Toast.LENGTH_SHORT).show()
            }
        }.launchIn(lifecycleScope)

        viewModel.updateTeamNameResult.onEach { resource ->
            if (resource is Resource.Initial) {
                return@onEach
            }
            if (resource is Resource.Success) {
                val name = resource.data
                name?.let {
                    // The new team name goes to TeamManager and the adapter at once, then a fetch
                    // and an UpdateEvent follow, as for user renames.
                    TeamManager.updateTeamName(it)

                    (binding.recyclerView.adapter as TeamOptionAdapter?)?.updateName(it)
                    viewModel.fetchTeam()

                    EventBus.getDefault().post(UpdateEvent().also { it.refreshNeeded = true })
                } ?: Toast.makeText(context, R.string.update_failed, Toast.LENGTH_SHORT).show()
            } else if (resource.error is RequestException) {
                if (resource.error?.message?.toInt() == 9203) {
                    Toast.makeText(context, R.string.name_contains_sensitive_words, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, R.string.update_failed, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, R.string.update_failed, Toast.LENGTH_SHORT).show()
            }
        }.launchIn(lifecycleScope)

        viewModel.errorHolder.onEach { resource ->
            if (resource is Resource.Initial) {
                return@onEach
            }
            if (resource is Resource.Success) {
                // A successful result carries the removed member's id; a null id is treated as
                // failure.
                val memberId = resource.data as Long?
                memberId?.let { id ->
                    removeTeamMember(id)
                } ?: Toast.makeText(context, R.string.remove_failed, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, R.string.remove_failed, Toast.LENGTH_SHORT).show()
            }
        }.launchIn(lifecycleScope)

        // Registered here and unregistered in onDestroy, so events are handled for the fragment's
        // whole life, even while it has no view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("team_manager_page_show")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation; the result arrives through teamInfoHolder.
        viewModel.fetchTeam()
    }

    @Subscribe
    fun updateTeamInfo(event: UpdateEvent) {
        // Only events with refreshNeeded set trigger a fetch.
        if (event.refreshNeeded) {
            viewModel.fetchTeam()
        }
    }

    @Subscribe
    fun updateTeamNameHolder(updateTeamNameHolder: AlbumName) {
        updateTeamNameHolder.name?.let {
            (binding.recyclerView.adapter as TeamOptionAdapter?)?.updateName(it)
        }
    }
}
