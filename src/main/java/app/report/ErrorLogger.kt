package app.report

import android.util.Log
import com.tencent.bugly.crashreport.CrashReport

/**
 * Reports an exception that was caught, so that it reaches the crash reports without ending the
 * app.
 */
object ErrorLogger {
    @JvmStatic
    fun log(e: Throwable) {
        Log.e("ErrorLogger", "caught exception", e)
        CrashReport.postCatchedException(e)
    }
}
