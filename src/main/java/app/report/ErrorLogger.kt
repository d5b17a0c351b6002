package app.report

import android.util.Log
import app.crash.report.CrashManager

/**
 * Reports an exception that was caught, so that it reaches the crash reports without ending the
 * app: it is stored as a caught crash and goes with the next upload.
 */
object ErrorLogger {
    @JvmStatic
    fun log(e: Throwable) {
        Log.e("ErrorLogger", "caught exception", e)
        // Before CrashManager exists, or without a reporter, only the log line remains.
        CrashManager.getInstance()?.reporter?.report(Thread.currentThread(), e, true, false)
    }
}
