package c6

import android.Manifest

/** Stand-in for the outside permission library: kinds of permissions. */
object h_2 {
    private val special = setOf(
        Manifest.permission.MANAGE_EXTERNAL_STORAGE,
        Manifest.permission.SYSTEM_ALERT_WINDOW,
        Manifest.permission.WRITE_SETTINGS,
        Manifest.permission.REQUEST_INSTALL_PACKAGES,
        Manifest.permission.SCHEDULE_EXACT_ALARM,
        Manifest.permission.PACKAGE_USAGE_STATS,
    )

    /** True for a permission that only a settings page grants, not the runtime dialog. */
    @JvmStatic
    fun c(permission: String): Boolean = permission in special
}
