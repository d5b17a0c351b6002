package c6

import android.app.Activity

/**
 * Stand-in for the outside permission library: watches a request, so that the app can show and
 * hide its own hints around the system dialog.
 */
interface g_2 {
    /** The request for [allPermissions] has finished, whatever its result. */
    fun a(activity: Activity, allPermissions: ArrayList<String>)

    /**
     * [deniedPermissions] were refused; [hasSpecialPermission] is true when one of them can no
     * longer be asked for and only the settings page can grant it.
     */
    fun c(
        activity: Activity,
        allPermissions: ArrayList<String>,
        deniedPermissions: ArrayList<String>,
        hasSpecialPermission: Boolean,
        callback: f_2?
    )
}
