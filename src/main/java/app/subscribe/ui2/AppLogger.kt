package app.subscribe.ui2

import android.util.Log

/**
 * Tagged log of the subscribe and pay screens. Callers name the levels in several ways; each
 * name below writes at the level it stands for.
 */
object AppLogger {
    // debug
    @JvmStatic fun d(tag: String, message: String) { Log.d(tag, message) }
    /**
     * Every alias forwards to d, so a change to debug output goes in d alone.
     */
    @JvmStatic fun log(tag: String, message: String) = d(tag, message)
    @JvmStatic fun debug(tag: String, message: String) = d(tag, message)
    @JvmStatic fun logD(tag: String, message: String) = d(tag, message)
    @JvmStatic fun logDebug(tag: String, message: String) = d(tag, message)
    /**
     * report writes a debug line and nothing more; it sends nothing to the crash reports.
     */
    @JvmStatic fun report(tag: String, message: String) = d(tag, message)

    // info
    @JvmStatic fun i(tag: String, message: String) { Log.i(tag, message) }
    @JvmStatic fun info(tag: String, message: String) = i(tag, message)
    @JvmStatic fun logI(tag: String, message: String) = i(tag, message)

    // warning
    @JvmStatic fun w(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic fun warn(tag: String, message: String) = w(tag, message)

    @JvmStatic fun verbose(tag: String, message: String) { Log.v(tag, message) }
}
