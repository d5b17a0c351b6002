package c6

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stand-in for the outside permission library: runs one runtime permission request and reports
 * it to the interceptor and the callback.
 */
object a0_2 {
    private val keys = AtomicInteger()

    /**
     * Already granted permissions are reported at once. Otherwise the system dialog is shown
     * (through the activity's result registry, so any ComponentActivity can ask), then the granted
     * ones go to [callback].a, the refused ones to [interceptor].c, and [interceptor].a ends it.
     */
    @JvmStatic
    fun a(activity: Activity, permissions: List<String>, interceptor: g_2, callback: f_2) {
        val all = ArrayList(permissions)
        if (i_2.a(activity, all)) {
            callback.a(all, true)
            interceptor.a(activity, all)
            return
        }
        val owner = activity as ComponentActivity
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = owner.activityResultRegistry.register(
            "c6.permission#" + keys.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val granted = ArrayList(all.filter { result[it] == true || i_2.a(activity, listOf(it)) })
            val denied = ArrayList(all.filter { it !in granted })
            if (granted.isNotEmpty()) callback.a(granted, denied.isEmpty())
            if (denied.isNotEmpty()) {
                // A refused permission that the system no longer asks for needs the settings page.
                val never = denied.any { h_2.c(it) || !activity.shouldShowRequestPermissionRationale(it) }
                interceptor.c(activity, all, denied, never, callback)
            }
            interceptor.a(activity, all)
        }
        launcher.launch(all.toTypedArray())
    }
}
