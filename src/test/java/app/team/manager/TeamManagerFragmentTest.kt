package app.team.manager

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.EntryPointResolver
import app.photo.TeamManager
import com.torravia.cammark.App
import com.torravia.cammark.LauncherActivity
import com.torravia.cammark.R
import com.torravia.cammark.awaitOnMain
import com.torravia.cammark.awaitTrackedEvents
import com.torravia.cammark.forgetAppPreferences
import com.torravia.cammark.network.entity.TeamUserInfo
import com.torravia.cammark.network.request.DebugCredentials
import com.torravia.cammark.network.request.JoinTeamRequest
import com.torravia.cammark.network.request.LoginRequest
import com.torravia.cammark.team.mine.MyTeamActivity
import data.prefs.AppPreferences
import entrypoint.PayEntryPoint
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.PayServerRule
import stubserver.StubServer

/** The team page's own row: a member leaves the team after a confirm, the owner dissolves it. */
@RunWith(RobolectricTestRunner::class)
class TeamManagerFragmentTest {
    @get:Rule
    val payServer = PayServerRule()

    /**
     * Resolved on first use, which comes after start() has run the launcher.
     */
    private val api by lazy { EntryPointResolver.resolveEntryPoint(App.application, PayEntryPoint::class.java).getPayApi() }

    @Before
    fun start() {
        forgetAppPreferences()
        System.setProperty("app.server", StubServer.baseUrl(payServer.server))
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cac_privacy_cancel).performClick()
    }

    @After
    fun stop() {
        awaitTrackedEvents()
        System.clearProperty("app.server")
    }

    private fun logIn(openId: String): TeamUserInfo {
        // The openId serves as both debug credential values, and the saved login token makes the
        // following API calls and page loads act as this user.
        val info = runBlocking { api.login(LoginRequest("TEST", DebugCredentials(openId, openId))) }.result!!
        AppPreferences.getInstance(App.application).let { it.putString2(it.tokenKey, info.loginToken) }
        return info
    }

    /** Opens the team page's manager tab and waits until the server's team is listed. */
    private fun openManagerTab(): Pair<MyTeamActivity, RecyclerView> {
        val page = Robolectric.buildActivity(MyTeamActivity::class.java).setup().visible().get()
        val fragment = page.fragments[1] as TeamManagerFragment
        // Moves the pager to index 1, the tab whose fragment was taken from fragments[1].
        page.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem = 1
        // Rows 0 and 1 come before the people, so more than two rows means the team's people have
        // been listed.
        return page to awaitOnMain { fragment.binding.recyclerView.takeIf { (it.adapter?.itemCount ?: 0) > 2 } }
    }

    /** Taps the button of the manager tab's own row. */
    private fun tapOwnRowButton(): MyTeamActivity {
        val (page, list) = openManagerTab()
        (list.findViewHolderForAdapterPosition(0) as PhotoOptionViewHolder).binding.label4.performClick()
        return page
    }

    @Test
    fun theOwnerIsListedOnceUnderTheNicknameTheySetBesideTwoMembersAndRemovesOneAfterAConfirm() {
        // Both members join by team code before the owner logs in, so the owner's team already has
        // two members.
        for (member in listOf("member9", "member7")) {
            logIn(member)
            runBlocking { api.joinTeam(JoinTeamRequest("T8K2QF")) }
        }
        // The app's login keeps the team it answers with, as the page's first rows come from it.
        TeamManager.saveTeamUserInfo(logIn("owner1"))
        // The owner's own row opens a nickname dialog, where a new name is entered and confirmed.
        val list = openManagerTab().second
        (list.findViewHolderForAdapterPosition(0) as PhotoOptionViewHolder).binding.background.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit).setText("Boss Lin")
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()

        // The list is laid out again on each poll, since holders for new data exist only after
        // layout, until row 2 shows the new nickname.
        val owner = awaitOnMain {
            list.layout(0, 0, 360, 2000)
            (list.findViewHolderForAdapterPosition(2) as OptionViewHolder?)?.takeIf { it.binding.favText.text == "Boss Lin" }
        }
        // Rows from index 2 on are the people: the owner first, then the members in join order.
        val names = (2 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it) as OptionViewHolder).binding.favText.text }
        assertEquals(listOf("Boss Lin", "member9", "member7"), names)
        // 3/5 counts the owner and two members; the owner's row hides its remove button while a
        // member's row shows one.
        assertEquals("Members 3/5", owner.binding.idleText.text)
        assertEquals(View.GONE, owner.binding.pushSetBtn.visibility)
        val member = list.findViewHolderForAdapterPosition(3) as OptionViewHolder
        assertEquals(View.VISIBLE, member.binding.pushSetBtn.visibility)

        member.binding.pushSetBtn.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.confirm_ok_btn).performClick()
        // Removing one member drops the list from five rows to four and the count to 2/5.
        awaitOnMain { list.takeIf { it.adapter!!.itemCount == 4 } }
        list.layout(0, 0, 360, 2000)
        assertEquals("Members 2/5", (list.findViewHolderForAdapterPosition(2) as OptionViewHolder).binding.idleText.text)
        assertEquals(listOf("member7"), runBlocking { api.getTeamUserInfo() }.result!!.teamInfo!!.members!!.map { it!!.teamNickname })
    }

    @Test
    fun aMemberLeavesAfterAConfirmAndTheOwnerDissolvesTheTeam() {
        logIn("member9")
        runBlocking { api.joinTeam(JoinTeamRequest("T8K2QF")) }
        // For a member the own row's button leaves the team, and the page finishes once the
        // confirm is accepted.
        val page = tapOwnRowButton()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.confirm_ok_btn).performClick()
        awaitOnMain { page.takeIf { it.isFinishing } }
        assertNull(runBlocking { api.getTeamUserInfo() }.result!!.teamInfo)

        logIn("owner1")
        val team = runBlocking { api.getTeamUserInfo() }.result!!.teamInfo!!
        // With member9 gone, the owner's team has no members left.
        assertEquals(4001L, team.owner!!.id)
        assertEquals(emptyList<Any>(), team.members)
        // For the owner the same button dissolves the team; no confirm is tapped in this step, and
        // the server is polled until it reports no team.
        tapOwnRowButton()
        awaitOnMain { runBlocking { api.getTeamUserInfo() }.takeIf { it.result?.teamInfo == null } }
    }
}
