package com.torravia.cammark

import android.app.Activity
import android.content.Intent
import android.os.Looper
import data.prefs.AppPreferences
import lifecycle.TrackHandler
import org.robolectric.Shadows.shadowOf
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

/**
 * Lets the event tracker's thread finish what the test's pages posted while the test's app is still there:
 * a batch sent after the test's end reads a package that is gone, and the thread dies for the tests after it.
 */
fun awaitTrackedEvents() {
    TrackHandler.handler?.looper?.takeIf { it.thread.isAlive }?.let { shadowOf(it).idle() }
}
