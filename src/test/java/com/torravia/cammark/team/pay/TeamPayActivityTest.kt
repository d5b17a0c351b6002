package com.torravia.cammark.team.pay

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.callback.LoginApi
import app.di.EntryPointResolver
import app.photo.TeamManager
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.tools.pay.PaySdk
import com.torravia.cammark.App
import com.torravia.cammark.LauncherActivity
import com.torravia.cammark.R
import com.torravia.cammark.awaitOnMain
import com.torravia.cammark.awaitStarted
import com.torravia.cammark.awaitTrackedEvents
import com.torravia.cammark.forgetAppPreferences
import com.torravia.cammark.network.request.DebugCredentials
import com.torravia.cammark.network.request.LoginRequest
import com.torravia.cammark.team.TeamIntroActivity
import com.torravia.cammark.team.mine.MyTeamActivity
import data.prefs.AppPreferences
import entrypoint.PayEntryPoint
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pay.PayUtils2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.LoginServer
import stubserver.PayServer
import stubserver.PayServerRule
import stubserver.StubServer

/**
 * After a phone login, the team pages sign in to the team server with it, and the user joins a team by its code;
 * team pay lists the stand-in's team products by pay channel, and paying for one leaves its order unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class TeamPayActivityTest {
    /**
     * The rule's server answers login, pay and team calls for each test.
     */
    @get:Rule
    val payServer = PayServerRule()

    @Before
    fun start() {
        forgetAppPreferences()
        // Set before any page builds its clients, so every client reaches the rule's server.
        System.setProperty("app.server", StubServer.baseUrl(payServer.server))
    }

    @After
    fun stop() {
        // Pending tracked events are awaited before the server address is cleared.
        awaitTrackedEvents()
        System.clearProperty("app.server")
    }

    /** The app's start, then an SMS code login as the login pages send it (with the app's pkg and device token). */
    private fun startAndLogIn() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The privacy dialog is declined before the app's start goes on.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cac_privacy_cancel).performClick()
        awaitStarted(launcher)
        // Retrofit requires a base URL ending in "/".
        val api = Retrofit.Builder().baseUrl(StubServer.baseUrl(payServer.server) + "/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(LoginApi::class.java)
        // The pay client's device token, which the login pages send (the app's start gives it to them).
        val params = PhoneLoginHelper.params.copy(tk = PaySdk.getDeviceToken())
        runBlocking {
            api.sendLoginSms(params.pkg, params.tk, "android", 8, OneKeyLoginRequestBean().apply { phoneNumber = "enc-138" })
            // getValue throws if no code was sent to this number.
            val code = LoginServer.sentCodes(payServer.server).getValue("enc-138")
            api.login(params.pkg, params.tk, "android", 8, OneKeyLoginRequestBean().apply { phoneNumber = "enc-138"; verifyCode = code })
            // What the login callback does next: the pay client's user is fetched again.
            PayUtils2.fetchUser()
        }
    }

    @Test
    fun aPhoneLoginSignsInToTheTeamServerAndTheUserJoinsByCode() {
        startAndLogIn()
        val intro = Robolectric.buildActivity(TeamIntroActivity::class.java).setup().get()
        // This tap opens the team pay page; the intent it sent is used below to build that page.
        intro.findViewById<View>(R.id.icon_image).performClick()
        val opened = shadowOf(intro).nextStartedActivity
        assertEquals(TeamPayActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(TeamPayActivity::class.java, opened).setup().get()

        // Signed in to the team server with the phone login: the team token and team info are kept.
        awaitOnMain { page.binding.joinTeamBtn.takeIf { it.visibility == View.VISIBLE } }
        // The team token is stored once the sign-in completes.
        assertEquals(true, AppPreferences.getInstance(page)!!.hasToken)
        // The user has not joined a team yet, so no team info is kept.
        assertEquals(null, TeamManager.getTeamUserInfo()!!.teamInfo)
        assertEquals(page.getString(R.string.pzsjdk_app_n_j_t), page.binding.vipStatusView.text.toString())

        page.binding.joinTeamBtn.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val code = dialog.findViewById<EditText>(R.id.edit)
        code.setText("NOPE00")
        // A wrong code shows a failure toast and leaves the page open.
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        awaitOnMain { ShadowToast.getTextOfLatestToast()?.takeIf { it == page.getString(R.string.pzsjdk_pay_b_u_f_w) } }
        assertFalse(page.isFinishing)

        // The same dialog and field are reused for the second attempt.
        code.setText("T8K2QF")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        awaitOnMain { ShadowToast.getTextOfLatestToast()?.takeIf { it == page.getString(R.string.pzsjdk_pay_b_u_s) } }
        val opensTeam = shadowOf(page).nextStartedActivity
        assertEquals(MyTeamActivity::class.java.name, opensTeam.component!!.className)
        // After a successful join, the kept team info holds the new team.
        assertEquals("Survey crew", TeamManager.getTeamUserInfo()!!.teamInfo!!.name)
        // The team's page, opened, closes by its back arrow.
        val team = Robolectric.buildActivity(MyTeamActivity::class.java, opensTeam).setup().get()
        team.findViewById<View>(R.id.arrow_image).performClick()
        assertTrue(team.isFinishing)
    }

    @Test
    fun theTeamProductsAreListedByChannelAndAnOrderStaysUnpaid() {
        // The app's start again, privacy dialog declined, before the server token is stored.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cac_privacy_cancel).performClick()
        // Signed in to the team server, as the app is after a login: the token is kept.
        val api = EntryPointResolver.resolveEntryPoint(App.application, PayEntryPoint::class.java).getPayApi()
        val token = runBlocking { api.login(LoginRequest("TEST", DebugCredentials())) }.result!!.loginToken
        // Stored under the preference's token key, where the team pages look for it.
        AppPreferences.getInstance(App.application).let { it.putString2(it.tokenKey, token) }

        val page = Robolectric.buildActivity(TeamPayActivity::class.java).setup().get()
        // Products load after the page opens; the second slot is filled last.
        awaitOnMain { page.binding.product2.takeIf { it.childCount > 0 } }
        // WeChat first: its two plans, each with its price and team size.
        assertEquals(listOf("398", "68"), listOf(page.binding.product1, page.binding.product2).map { it.text(com.common.pay.R.id.price_text) })
        // The plan's team size of 10 is placed in the label's format string.
        assertEquals(page.getString(com.common.pay.R.string.pzsjdk_pay_v_m_t_v, 10), page.binding.product1.text(com.common.pay.R.id.max_members))
        page.binding.channel1Check.performClick()
        assertEquals("398", page.binding.product1.text(com.common.pay.R.id.price_text))
        // With the other channel checked, one plan is shown and the second slot is hidden.
        assertEquals(android.view.View.GONE, page.binding.product2.visibility)

        page.binding.channel0Check.performClick()
        // Pay is tapped only after the login state holds the user.
        awaitOnMain { page.viewModel.loginState.value.data?.userInfo }
        page.binding.payBtn.performClick()
        awaitOnMain { ShadowToast.getTextOfLatestToast() }
        // Exactly one order was made; the third field is whether it was paid.
        val (_, product, paid) = PayServer.orders(payServer.server).single()
        assertEquals("team_year_wx", product)
        // The payment never completes here, so the order stays unpaid.
        assertFalse(paid)
    }

    private fun FrameLayout.text(id: Int) = findViewById<TextView>(id).text.toString()
}
