package app.network

import android.util.Log
import com.torravia.cammark.BuildConfig

/**
 * Debug log of the network layer; silent unless the build's DEBUG_LOG is set.
 */
object LogUtils {
    /**
     * JvmField lets Java code switch logging on or off at runtime.
     */
    @JvmField
    var logEnabled: Boolean = BuildConfig.DEBUG_LOG

    @JvmStatic
    fun log(tag: String, message: String) {
        if (logEnabled) {
            Log.d(tag, message)
        }
    }
}
