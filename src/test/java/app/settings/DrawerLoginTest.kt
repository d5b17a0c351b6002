package app.settings

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.common.NetworkHolder
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import com.torravia.cammark.LauncherActivity
import com.torravia.cammark.R
import com.torravia.cammark.awaitOnMain
import com.torravia.cammark.awaitStarted
import com.torravia.cammark.awaitTrackedEvents
import com.torravia.cammark.forgetAppPreferences
import com.torravia.cammark.home.HomeActivity
import com.tools.pay.PaySdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.LoginServer
import stubserver.PayServerRule
import stubserver.StubServer

/** From the app's start: the drawer's person row logs in by SMS code against the stand-in login server, and the drawer logs out. */
@RunWith(RobolectricTestRunner::class)
class DrawerLoginTest {
    @get:Rule
    val payServer = PayServerRule()

    /**
     * Waits for the events this test triggered, so they do not spill into the next test.
     */
    @After
    fun settle() = awaitTrackedEvents()

    /**
     * Each test starts with no saved preferences, so the privacy dialog shows on the first start.
     */
    @Before
    fun freshSettings() = forgetAppPreferences()

    private fun openHome(): HomeActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Dismisses the first-start privacy dialog by its cancel button. awaitStarted then waits
        // for the start to finish.
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.torravia.cammark.R.id.cac_privacy_cancel).performClick()
        awaitStarted(launcher)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Runs posted main-thread work, so home's drawer fragment and views exist.
        shadowOf(Looper.getMainLooper()).idle()
        // The login client pointed at the stand-in (README "Stand-ins"), after the app's start set it up.
        PhoneLoginHelper.mRetrofit = Retrofit.Builder().baseUrl(StubServer.baseUrl(payServer.server) + "/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        PhoneLoginHelper.loginSecret = "0123456789abcdef"
        // The app's start gives the login client the pay client's device token once a process; the shared
        // test sandbox keeps an earlier test's, so this test's is given again.
        PhoneLoginHelper.params = PhoneLoginHelper.params.copy(tk = PaySdk.getDeviceToken())
        // The device is online (the login page checks before it opens).
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        // The login page reads connectivity through NetworkHolder, so it sees the shadowed
        // manager.
        NetworkHolder.connectivityManager = connectivity
        // The active network gets the INTERNET capability, which the online check looks for.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        return home
    }

    /**
     * Retried until non-null. A page counts only once its view is created, since the binding needs
     * it.
     */
    private inline fun <reified T : Fragment> page(login: PlNoteLoginActivity): T = awaitOnMain {
        val host = login.supportFragmentManager.findFragmentById(com.callaren.phonelogin.R.id.pl_nav_host_fragment) as NavHostFragment
        host.childFragmentManager.fragments.firstOrNull { it is T && it.view != null } as T?
    }

    @Test
    fun anSmsLoginFromTheDrawerSignsTheUserInAndTheDrawerLogsOut() {
        val home = openHome()
        // Opened as a swipe ends: at once (no animation frames run here).
        home.binding.sideDrawer.openDrawer(home.binding.previewFrame, false)
        // Lets the drawer fragment bind its rows after the open.
        shadowOf(Looper.getMainLooper()).idle()
        val drawer = home.supportFragmentManager.findFragmentById(R.id.settingsSlot) as SettingFragmentView
        val name = drawer.binding!!.name
        // Logged out, the name row shows the click-to-login text.
        awaitOnMain { name.text.toString().takeIf { it == home.getString(R.string.click_to_login) } }

        // The carrier's one-key login is not to be had here: the SMS page opens.
        shadowOf(home).clearNextStartedActivities()
        // Earlier started activities were cleared, so the next started one comes from this tap.
        drawer.binding!!.personinfo.performClick()
        // The started intent is passed to buildActivity, so the login page gets its extras.
        val login = Robolectric.buildActivity(PlNoteLoginActivity::class.java, shadowOf(home).nextStartedActivity.also {
            assertEquals(PlNoteLoginActivity::class.java.name, it.component!!.className)
        }).setup().get()
        val phonePage = page<PlPhoneInputFrag>(login).binding!!
        // An empty number can't be sent; a valid one can.
        assertFalse(phonePage.btnGetPhone.isEnabled)
        phonePage.etInputPhone.setText("13812345678")
        assertTrue(phonePage.btnGetPhone.isEnabled)
        phonePage.multipleIvAgree.performClick()
        phonePage.btnGetPhone.performClick()

        val verify = page<PlVerifyInputFrag>(login)
        // The server keeps the codes it sent by number. Exactly one was sent.
        val code = LoginServer.sentCodes(payServer.server).values.single()
        // The title shows the number with country code 86 and the middle four digits masked:
        // 13812345678 becomes 86138****5678.
        assertEquals(home.getString(com.callaren.phonelogin.R.string.str_pl_code_verify_phone_text, "86138****5678"),
            verify.binding!!.titleText.text.toString())

        // A wrong code is refused by the server, and the page says so.
        verify.binding!!.phoneInput.setText(if (code == "000000") "111111" else "000000")
        verify.binding!!.submitButton.performClick()
        // awaitOnMain retries until the failure toast is the latest one.
        awaitOnMain { ShadowToast.getTextOfLatestToast()?.takeIf { it == home.getString(R.string.login_fail) } }
        assertFalse(PaySdk.isLogin())

        // The submit button drops a second tap within half a second (of the looper's clock).
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // More than half a second has passed on the looper's clock, so this tap is not dropped.
        verify.binding!!.phoneInput.setText(code)
        verify.binding!!.submitButton.performClick()
        // The name row switching to the logged-in text shows the drawer saw the login.
        awaitOnMain { name.text.toString().takeIf { it == home.getString(R.string.login123) } }
        assertTrue(PaySdk.isLogin())
        assertEquals(View.GONE, drawer.binding!!.tvPersonInfo.visibility)

        // The drawer's last row logs out, after a confirm.
        val logout = drawer.binding!!.recyclerView3
        // The list is not in a laid-out window, so it is measured and laid out by hand. Without
        // this, findViewHolderForAdapterPosition returns null.
        logout.measure(0, 0)
        logout.layout(0, 0, 1080, 400)
        // Position 0 of this list is the logout row.
        logout.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.torravia.cammark.R.id.confirm_ok_btn).performClick()
        // awaitOnMain retries until this toast is the latest one, which marks the logout as done.
        awaitOnMain { ShadowToast.getTextOfLatestToast()?.takeIf { it == home.getString(R.string.un_subscribe_success) } }
        assertFalse(PaySdk.isLogin())
        awaitOnMain { name.text.toString().takeIf { it == home.getString(R.string.click_to_login) } }
    }
}
