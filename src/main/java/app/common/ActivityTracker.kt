/*
 * Keeps a list of created activities and tracks whether the app has any started activity, once
 * registered as the application's lifecycle callbacks. Creation appends to the list and runs the
 * queued one-shot callbacks, destruction removes the activity, and start and stop move a shared
 * counter that sets the background flag.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityTracker : Application.ActivityLifecycleCallbacks {
    val activities = mutableListOf<Activity>()

    // Run once with the next created activity, then dropped.
    val pendingCallbacks = ArrayList<(Activity) -> Unit>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities += activity
        pendingCallbacks.forEach { it.invoke(activity) }
        // Cleared after invoking, so each queued callback runs for one activity only.
        pendingCallbacks.clear()
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities -= activity
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++

        if (inBackground) {
            inBackground = false
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) {
            inBackground = true
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    var startedCount: Int = 0
    var inBackground = false
}
