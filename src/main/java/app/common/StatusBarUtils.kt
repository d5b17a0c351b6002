package app.common

import android.content.Context

object StatusBarUtils {

    /**
     * The system's status bar height in pixels, or 0 when the platform does not define it.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // Looked up by name because this dimen is not public in android.R.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
