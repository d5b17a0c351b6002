/*
 * Registers LifecycleCallbacks on the application, then starts and stops two activities. The
 * foreground listener must see true once, when the first activity starts, and false once, when the
 * last one stops, not one change per activity. onExit must then finish both tracked activities.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The callbacks XHLifecycleProvider registers: foreground changes, and the app status page's exit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LifecycleCallbacksTest {
    @Test
    fun foregroundChangesAreToldAndExitClosesEveryActivity() {
        val callbacks = LifecycleCallbacks()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(callbacks)
        val seen = mutableListOf<Boolean>()
        callbacks.foregroundListeners.add(BoolCallback { seen += it })

        val first = Robolectric.buildActivity(Activity::class.java).create().start()
        val second = Robolectric.buildActivity(Activity::class.java).create().start()
        // The second activity is still started here, so no false is reported yet.
        first.stop()
        second.stop()
        assertEquals(listOf(true, false), seen)

        callbacks.onExit()
        assertTrue(first.get().isFinishing)
        assertTrue(second.get().isFinishing)
    }
}
