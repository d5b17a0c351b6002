/*
 * Runs the settings and about screens after a real app start. Each test's setup clears the app's
 * preferences, starts LauncherActivity, declines the privacy dialog and waits for the start to
 * finish. The settings tests find the SettingFragmentView in SettingsActivity and reach the
 * notification switch by laying out its list. The about test takes the earliest clickable span in
 * the link text and follows it to the web page.
 */
package app.settings

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.product.base.ui.WebViewActivity
import com.torravia.cammark.AboutActivity
import com.torravia.cammark.LauncherActivity
import com.torravia.cammark.R
import com.torravia.cammark.awaitStarted
import com.torravia.cammark.awaitTrackedEvents
import com.torravia.cammark.forgetAppPreferences
import com.torravia.cammark.settings.SettingsActivity
import com.tools.pay.PayPush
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
import stubserver.PayServerRule

/** The settings page (as SettingsActivity hosts it) and the about page. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    @get:Rule
    val payServer = PayServerRule()

    @After
    fun settle() = awaitTrackedEvents()

    @Before
    fun startApp() {
        // Cleared first so a switch saved by an earlier test can't leak in; the first test relies
        // on the switch starting checked.
        forgetAppPreferences()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Declines the privacy dialog; the tests then run with the app started after that choice.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cac_privacy_cancel).performClick()
        awaitStarted(launcher)
    }

    private fun notificationSwitch(page: SettingsActivity): CompoundButton {
        val settings = page.supportFragmentManager.fragments.single { it is SettingFragmentView } as SettingFragmentView
        val rows: RecyclerView = settings.binding!!.recyclerView
        // A RecyclerView creates holders only during layout, so it is measured and laid out at a
        // fixed size before position 1, the notification row, can be found.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1000)
        return rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.radio)
    }

    @Test
    fun theNotificationSwitchIsThePushSwitchAndTheBackImageLeaves() {
        val page = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(notificationSwitch(page).isChecked)
        notificationSwitch(page).performClick()
        // The tap writes straight through to PayPush.notificationSwitch, which the next page reads
        // back.
        assertFalse(PayPush.notificationSwitch)

        // A settings page opened later starts from the saved switch.
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertFalse(notificationSwitch(again).isChecked)

        // Outside home's drawer, the back image leaves the page.
        val settings = again.supportFragmentManager.fragments.single { it is SettingFragmentView } as SettingFragmentView
        settings.binding!!.backview.performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun aRotatedSettingsPageHoldsOneSettingsList() {
        // recreate() destroys and rebuilds the activity; the single lookup in notificationSwitch
        // fails if the rebuilt page holds two SettingFragmentView instances.
        val page = Robolectric.buildActivity(SettingsActivity::class.java).setup().recreate().get()
        assertTrue(notificationSwitch(page).isChecked)
    }

    @Test
    fun theAboutPagesPrivacyLinkIsOnThePrivacyWords() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val text = about.findViewById<TextView>(R.id.app_link)
        val spanned = text.text as Spanned
        // The clickable span that starts earliest is taken as the privacy link, and the text it
        // covers must equal the privacy title string.
        val privacy = spanned.getSpans(0, spanned.length, ClickableSpan::class.java).minByOrNull { spanned.getSpanStart(it) }!!
        assertEquals(about.getString(R.string.pzsjdk_app_w_p_p_u),
            spanned.subSequence(spanned.getSpanStart(privacy), spanned.getSpanEnd(privacy)).toString())

        privacy.onClick(text)
        val opened = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        // The web page receives that same string as its title_string extra.
        assertEquals(about.getString(R.string.pzsjdk_app_w_p_p_u), opened.getStringExtra("title_string"))
    }
}
