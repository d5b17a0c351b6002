package c6

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Stand-in for the outside permission library: helpers around permission lists. */
object c0_2 {
    @JvmStatic
    fun b(permissions: Array<String>): List<String> = permissions.toList()

    /**
     * The settings page that can grant [permissions]: the "all files" page for
     * MANAGE_EXTERNAL_STORAGE alone, otherwise the app's details page.
     */
    @JvmStatic
    fun h(activity: Activity, permissions: List<String>): Intent {
        val uri = Uri.fromParts("package", activity.packageName, null)
        val allFiles = permissions == listOf(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        return Intent(
            if (allFiles) Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            else Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri
        )
    }
}
