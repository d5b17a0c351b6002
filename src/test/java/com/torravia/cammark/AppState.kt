package com.torravia.cammark

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.watermark.edit.WatermarkAdapter
import com.torravia.cammark.home.HomeActivity
import com.tools.pay.PayManager
import data.prefs.AppPreferences
import lifecycle.TrackHandler
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/**
 * Forgets the app's settings object, its event-report thread and the pay client's signed-in user, which would
 * outlive a test's application in the shared sandbox (an earlier test's thread dies once its package is gone, and
 * a post to it then throws; an earlier test's paid user would make this one's user a VIP).
 */
fun forgetAppPreferences() {
    // The field is private to AppPreferences, so it is opened by reflection and set to null on the
    // class itself (a static field takes no receiver).
    AppPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    TrackHandler.handler = null
    PayManager.currentUser.value = null
}

/** Starts the app, consents and opens the home page the launcher asks for. */
fun openHome(): HomeActivity {
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    // The button with the cancel id is the one that consents: after clicking it the consent flag
    // is set and the launcher moves on.
    ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cac_privacy_cancel).performClick()
    // Home is built from the intent the launcher started, so it gets whatever extras the launcher
    // put there.
    val home = Robolectric.buildActivity(HomeActivity::class.java, awaitStarted(launcher)).setup().get()
    // Runs what home posted to the main looper during setup before the caller looks at it.
    shadowOf(Looper.getMainLooper()).idle()
    return home
}

/** Opens the watermark picker from home's shutter row and picks the general watermark at [position]. */
fun pickGeneralWatermark(home: HomeActivity, position: Int) {
    home.binding.shotOptions.onShotOptionsListener!!.onWatermarkClick()
    shadowOf(Looper.getMainLooper()).idle()
    val sheet = ShadowDialog.getLatestDialog()
    // The sheet holds more than one WatermarkAdapter list; the general one is told apart by having
    // six items.
    val general = recyclers(sheet.window!!.decorView).first { it.adapter is WatermarkAdapter && it.adapter!!.itemCount == 6 }
    // Laid out by hand with room for every row, so that a view holder is bound for any of the six
    // positions; without a layout findViewHolderForAdapterPosition returns null.
    general.measure(0, 0)
    general.layout(0, 0, 1080, 4000)
    general.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Depth-first, and a RecyclerView's own children are searched too, so lists nested in list rows
 * are found.
 */
private fun recyclers(view: View): List<RecyclerView> = when (view) {
    is RecyclerView -> listOf(view) + (0 until view.childCount).flatMap { recyclers(view.getChildAt(it)) }
    is ViewGroup -> (0 until view.childCount).flatMap { recyclers(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Forgets the app's SDK setup (AppSdkInitializer.instance), which would keep an earlier test's application
 * and its done flag in the shared sandbox: the next use builds it anew from this test's App.
 */
fun forgetAppSdkInitializer() {
    // A Kotlin `by lazy` top-level or companion property keeps its Lazy in a static field named
    // after the property with the suffix "$delegate".
    val delegate = AppSdkInitializer::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null)
    // A fresh, never-read lazy whose initializer builds the initializer from the current App; it
    // is read from, never used itself.
    val unused = lazy { AppSdkInitializer(App.application) }
    // The standard library's synchronized Lazy keeps its state in these two fields; copying both
    // from the fresh lazy makes the next read run the initializer again.
    for (name in listOf("initializer", "_value")) {
        val field = delegate.javaClass.getDeclaredField(name).apply { isAccessible = true }
        field.set(delegate, field.get(unused))
    }
}

/** A new user's first start: the launcher asks for consent and the user agrees, which starts the app's SDKs. */
fun agreeOnFirstStart(): LauncherActivity {
    forgetAppPreferences()
    forgetAppSdkInitializer()
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cac_privacy_cancel).performClick()
    return launcher
}

/**
 * The page the activity started next: the launcher starts home once its fetch from the pay server has ended,
 * which takes real time when the fetch outlasts its 5 s window on the looper's clock.
 */
fun awaitStarted(activity: Activity): Intent = awaitOnMain {
    // Six seconds on the looper's clock go past the launcher's 5 s window, so a fetch that never
    // answers still ends.
    shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS)
    shadowOf(activity).nextStartedActivity
}

/** Runs the main looper until [read] gives a value that work on other threads brings, at most 10 s. */
fun <T> awaitOnMain(read: () -> T?): T {
    // Wall-clock time, not the looper's: the awaited value comes from other threads, which the
    // looper clock does not move.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        // Gives other threads time to run between rounds.
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/**
 * Lets the event tracker's thread finish what the test's pages posted while the test's app is still there:
 * a batch sent after the test's end reads a package that is gone, and the thread dies for the tests after it.
 */
fun awaitTrackedEvents() {
    // No handler, or a thread that has already died, leaves nothing to wait for.
    val looper = TrackHandler.handler?.looper?.takeIf { it.thread.isAlive } ?: return
    try {
        shadowOf(looper).idle()
    } catch (quit: IllegalStateException) {
        // An earlier test's thread, quit when that test ended: it has nothing of this test's to finish.
    }
}
