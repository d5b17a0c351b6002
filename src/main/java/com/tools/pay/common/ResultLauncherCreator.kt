/*
 * Starts an Intent or a PendingIntent for a result without registering a launcher in advance. It
 * registers a one-off launcher with the activity's result registry under a random key. The
 * launcher and a lifecycle observer clean each other up. When the result arrives or the activity
 * is destroyed, the launcher is unregistered and the observer is removed. Returns false without
 * launching when the activity is not a ComponentActivity or both intents are null.
 */
package com.tools.pay.common

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.tools.pay.utils.Logger
import java.util.UUID

object ResultLauncherCreator {

    /**
     * If both are given, the PendingIntent is used and the Intent is ignored.
     */
    fun createActivityResultLauncher(activity: Activity, intent: Intent?, pendingIntent: PendingIntent?, callback: (ActivityResult) -> Unit): Boolean {
        if (activity !is ComponentActivity) {
            return false
        }
        if (intent == null && pendingIntent == null) {
            return false
        }
        var observer: LifecycleEventObserver? = null
        var launcher: ActivityResultLauncher<*>? = null
        if (pendingIntent != null) {
            // A random key keeps repeated calls from colliding in the registry.
            launcher = activity.activityResultRegistry.register(
                "activity_rq#" + UUID.randomUUID(), ActivityResultContracts.StartIntentSenderForResult()
            ) { result ->
                Logger.d("ActivityResultContracts.StartIntentSenderForResult result=$result ")
                callback(result)
                launcher?.unregister()
                observer?.let { activity.lifecycle.removeObserver(it) }
            }
            (launcher as ActivityResultLauncher<IntentSenderRequest>).launch(IntentSenderRequest.Builder(pendingIntent).build())
        } else {
            launcher = activity.activityResultRegistry.register(
                "activity_rq#" + UUID.randomUUID(), ActivityResultContracts.StartActivityForResult()
            ) { result ->
                Logger.d("ActivityResultContracts.StartActivityForResult result=$result ")
                callback(result)
                launcher?.unregister()
                observer?.let { activity.lifecycle.removeObserver(it) }
            }
            (launcher as ActivityResultLauncher<Intent>).launch(intent!!)
        }

        // The observer is assigned only after launching, but the result callbacks read the
        // variable when they run, not when they are created.
        observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    // Unregistering on destroy means the callback is not invoked for this launch
                    // afterwards.
                    launcher?.unregister()
                    observer?.let { activity.lifecycle.removeObserver(it) }
                }
                else -> {}
            }
        }
        activity.lifecycle.addObserver(observer)
        return true
    }
}
