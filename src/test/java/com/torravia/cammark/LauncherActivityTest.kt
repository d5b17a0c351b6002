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

/** The app starts on the launcher: a first start asks for consent, and consent leads to the home page. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    @Before
    fun freshSettings() = forgetAppPreferences()

    @Test
    fun firstStartAsksForConsentAndConsentOpensHome() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(AppPreferences.getInstance(activity)!!.isFlagSet)

        dialog.findViewById<TextView>(R.id.cac_privacy_cancel).performClick()
        assertTrue(AppPreferences.getInstance(activity)!!.isFlagSet)
        assertEquals(HomeActivity::class.java.name, awaitStarted(activity).component!!.className)
        assertTrue(activity.isFinishing)
    }
}
