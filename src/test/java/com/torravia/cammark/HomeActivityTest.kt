package com.torravia.cammark

import android.os.Looper
import android.widget.TextView
import com.common.pay.ui.SubMultiProductsActivity
import com.torravia.cammark.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The home page, reached from the launcher after consent: an unpaid user is offered the pay page. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun anUnpaidUserIsOfferedThePayPageOnOpeningAndOnLeaving() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cac_privacy_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS)
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SubMultiProductsActivity::class.java.name, opened.component!!.className)
        assertEquals("splash", opened.getStringExtra("extra_source"))

        home.onBackPressedDispatcher.onBackPressed()
        assertEquals("home_exit", shadowOf(home).nextStartedActivity.getStringExtra("extra_source"))
        assertFalse(home.isFinishing)
    }
}
