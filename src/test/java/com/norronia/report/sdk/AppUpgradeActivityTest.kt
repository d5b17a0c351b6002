/*
 * Opens AppUpgradeActivity with the extras it reads: force flag, version name, description and apk
 * path. A forced upgrade must hide the close view and ignore back. An optional one must show close
 * and finish on back. Both cases run in one test, each on its own activity.
 */
package com.norronia.report.sdk

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.norronia.app.report.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The upgrade page shows the version and text it was started with; forced, it can't be closed or left with back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpgradeActivityTest {
    /**
     * Builds and sets up a new activity on each call. The assertions below treat force 1 as forced
     * and 0 as optional.
     */
    private fun open(force: Int): AppUpgradeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppUpgradeActivity::class.java)
            .putExtra("extra_force", force).putExtra("extra_app_version_name", "2.3.1")
            .putExtra("extra_app_content_description", "修复问题").putExtra("extra_apk_file_path", "upgrade.apk")
        return Robolectric.buildActivity(AppUpgradeActivity::class.java, intent).setup().get()
    }

    @Test
    fun forcedUpgradeShowsItsTextAndCannotBeLeft() {
        val activity = open(1)
        // Only the suffix is compared, so whatever text the page puts before the version is not
        // pinned by the test.
        assertTrue(activity.findViewById<TextView>(R.id.app_version).text.endsWith(" V2.3.1"))
        assertEquals("修复问题", activity.findViewById<TextView>(R.id.app_content).text.toString())
        assertTrue(activity.findViewById<View>(R.id.close).visibility != View.VISIBLE)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        val optional = open(0)
        assertEquals(View.VISIBLE, optional.findViewById<View>(R.id.close).visibility)
        optional.onBackPressed()
        assertTrue(optional.isFinishing)
    }
}
