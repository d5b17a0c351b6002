package c6

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Stand-in for the outside permission library: permission checks. */
object i_2 {
    /** True when every one of [permissions] is granted to the app. */
    @JvmStatic
    fun a(context: Context, permissions: List<String>): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}
