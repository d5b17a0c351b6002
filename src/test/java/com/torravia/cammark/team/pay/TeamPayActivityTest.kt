package com.torravia.cammark.team.pay

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.callback.LoginApi
import app.photo.TeamManager
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.torravia.cammark.LauncherActivity
import com.torravia.cammark.R
import com.torravia.cammark.awaitOnMain
import com.torravia.cammark.awaitStarted
import com.torravia.cammark.awaitTrackedEvents
import com.torravia.cammark.forgetAppPreferences
import com.torravia.cammark.team.TeamIntroActivity
import com.torravia.cammark.team.mine.MyTeamActivity
import com.tools.pay.PaySdk
import data.prefs.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import stubserver.PayServerRule
import stubserver.StubServer

/** After a phone login, the team pages sign in to the team server with it, and the user joins a team by its code. */
@RunWith(RobolectricTestRunner::class)
class TeamPayActivityTest {
    @get:Rule
    val payServer = PayServerRule()

    @Before
    fun start() {
        forgetAppPreferences()
        System.setProperty("app.server", StubServer.baseUrl(payServer.server))
    }

    @After
    fun stop() {
        awaitTrackedEvents()
        System.clearProperty("app.server")
    }

    /** The app's start, then an SMS code login as the login pages send it (with the app's pkg and device token). */
    private fun startAndLogIn() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cac_privacy_cancel).performClick()
        awaitStarted(launcher)
        val api = Retrofit.Builder().baseUrl(StubServer.baseUrl(payServer.server) + "/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(LoginApi::class.java)
        // The pay client's device token, which the login pages send (the app's start gives it to them).
        val params = PhoneLoginHelper.params.copy(tk = PaySdk.getDeviceToken())
        runBlocking {
            api.sendLoginSms(params.pkg, params.tk, "android", 8, OneKeyLoginRequestBean().apply { phoneNumber = "enc-138" })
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
        intro.findViewById<View>(R.id.icon_image).performClick()
        val opened = shadowOf(intro).nextStartedActivity
        assertEquals(TeamPayActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(TeamPayActivity::class.java, opened).setup().get()

        // Signed in to the team server with the phone login: the team token and team info are kept.
        awaitOnMain { page.binding.joinTeamBtn.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(true, AppPreferences.getInstance(page)!!.hasToken)
        assertEquals(null, TeamManager.getTeamUserInfo()!!.teamInfo)
        assertEquals(page.getString(R.string.pzsjdk_app_n_j_t), page.binding.vipStatusView.text.toString())

        page.binding.joinTeamBtn.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val code = dialog.findViewById<EditText>(R.id.edit)
        code.setText("NOPE00")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        awaitOnMain { ShadowToast.getTextOfLatestToast()?.takeIf { it == page.getString(R.string.pzsjdk_pay_b_u_f_w) } }
        assertFalse(page.isFinishing)

        code.setText("T8K2QF")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        awaitOnMain { ShadowToast.getTextOfLatestToast()?.takeIf { it == page.getString(R.string.pzsjdk_pay_b_u_s) } }
        assertEquals(MyTeamActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertEquals("Survey crew", TeamManager.getTeamUserInfo()!!.teamInfo!!.name)
    }
}
