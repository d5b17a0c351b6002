/*
 * Checks that AppStatusActivity shows its "content" extra in the content view and ignores back
 * presses, and that FlagHolder.enabled is true while the page is alive and false once it is
 * destroyed.
 */
package com.norronia.report.sdk

import android.app.Application
import android.content.Intent
import android.widget.TextView
import lifecycle.FlagHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.norronia.app.report.sdk.R

/** The status page shows the text it was started with and can't be left with back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStatusActivityTest {
    @Test
    fun showsItsTextAndIgnoresBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppStatusActivity::class.java).putExtra("content", "停服维护")
        // setup() runs create, start and resume, so the views and the flag are in place before the
        // checks.
        val controller = Robolectric.buildActivity(AppStatusActivity::class.java, intent).setup()
        val activity = controller.get()
        assertEquals("停服维护", activity.findViewById<TextView>(R.id.content).text.toString())
        assertTrue(FlagHolder.enabled)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // The flag is expected to be false only after destroy, so this call must come before the
        // last check.
        controller.destroy()
        assertFalse(FlagHolder.enabled)
    }
}
