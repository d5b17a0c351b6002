package app.team.manager

import android.widget.TextView
import app.di.EntryPointResolver
import com.torravia.cammark.App
import com.torravia.cammark.LauncherActivity
import com.torravia.cammark.R
import com.torravia.cammark.awaitOnMain
import com.torravia.cammark.awaitTrackedEvents
import com.torravia.cammark.forgetAppPreferences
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

    private fun logIn(openId: String) {
        val token = runBlocking { api.login(LoginRequest("TEST", DebugCredentials(openId, openId))) }.result!!.loginToken
        AppPreferences.getInstance(App.application).let { it.putString2(it.tokenKey, token) }
    }

    /** Opens the team page's manager tab and taps the button of its own row once the server's team is listed. */
    private fun tapOwnRowButton(): MyTeamActivity {
        val page = Robolectric.buildActivity(MyTeamActivity::class.java).setup().visible().get()
        val fragment = page.fragments[1] as TeamManagerFragment
        page.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem = 1
        val row = awaitOnMain {
            fragment.binding.recyclerView.takeIf { (it.adapter?.itemCount ?: 0) > 2 }
                ?.findViewHolderForAdapterPosition(0) as PhotoOptionViewHolder?
        }
        row.binding.label4.performClick()
        return page
    }

    @Test
    fun aMemberLeavesAfterAConfirmAndTheOwnerDissolvesTheTeam() {
        logIn("member9")
        runBlocking { api.joinTeam(JoinTeamRequest("T8K2QF")) }
        val page = tapOwnRowButton()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.confirm_ok_btn).performClick()
        awaitOnMain { page.takeIf { it.isFinishing } }
        assertNull(runBlocking { api.getTeamUserInfo() }.result!!.teamInfo)

        logIn("owner1")
        assertEquals(listOf(4001L), runBlocking { api.getTeamUserInfo() }.result!!.teamInfo!!.members!!.map { it!!.id })
        tapOwnRowButton()
        awaitOnMain { runBlocking { api.getTeamUserInfo() }.takeIf { it.result?.teamInfo == null } }
    }
}
