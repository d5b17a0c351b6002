package com.torravia.cammark

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.torravia.cammark.home.HomeActivity
import data.prefs.AppPreferences
import lifecycle.TrackHandler
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Forgets the app's settings object, which would outlive a test's application in the shared sandbox. */
fun forgetAppPreferences() {
    AppPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/**
 * The page the activity started next: the launcher starts home once its fetch from the pay server has ended,
 * which takes real time when the fetch outlasts its 5 s window on the looper's clock.
 */
fun awaitStarted(activity: Activity): Intent = awaitOnMain {
    shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS)
    shadowOf(activity).nextStartedActivity
}

/** Runs the main looper until [read] gives a value that work on other threads brings, at most 10 s. */
fun <T> awaitOnMain(read: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** Starts the app, consents and opens the home page the launcher asks for. */
fun openHome(): HomeActivity {
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cac_privacy_cancel).performClick()
    val home = Robolectric.buildActivity(HomeActivity::class.java, awaitStarted(launcher)).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return home
}

/** Lets the tracking thread send the events a test logged before the test's application goes. */
fun settleTracking() {
    TrackHandler.handler?.let { shadowOf(it.looper).idle() }
}
