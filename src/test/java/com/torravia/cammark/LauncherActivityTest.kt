/*
 * Walks a first start from the launcher's consent dialog, through the guide page, to the home
 * page. Nothing is started, and the consent flag stays unset, until the dialog's cancel button is
 * tapped.
 */
package com.torravia.cammark

import android.widget.TextView
import com.torravia.cammark.home.HomeActivity
import data.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app starts on the launcher: a first start asks for consent, and consent leads through the guide to the home page. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    @Before
    fun freshSettings() = forgetAppPreferences()

    @Test
    fun firstStartAsksForConsentAndConsentOpensTheGuideThenHome() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(AppPreferences.getInstance(activity)!!.isFlagSet)

        // Tapping cancel sets the flag, starts the guide and finishes the launcher.
        dialog.findViewById<TextView>(R.id.cac_privacy_cancel).performClick()
        assertTrue(AppPreferences.getInstance(activity)!!.isFlagSet)
        val guide = awaitStarted(activity)
        assertEquals(GuideActivity::class.java.name, guide.component!!.className)
        assertTrue(activity.isFinishing)

        // Built from the intent the launcher started. Its start button shows str_experience_now,
        // opens home and finishes the guide.
        val page = Robolectric.buildActivity(GuideActivity::class.java, guide).setup().get()
        val start = page.findViewById<TextView>(R.id.start_button)
        assertEquals(page.getString(R.string.str_experience_now), start.text.toString())
        start.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }
}
