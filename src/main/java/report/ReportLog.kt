/*
 * Writes Android info logs under the tag "report", each prefixed with the current thread name and
 * a subtag, for example {main}[pay] msg. DEBUG copies Analytics.enabled once, when the object
 * loads, so later changes to that flag are not seen.
 */
package report

import android.util.Log
import lifecycle.Analytics

object ReportLog {
    @JvmField
    val DEBUG: Boolean = Analytics.enabled

    @JvmStatic
    fun logReport(subTag: String, msg: String) {
        val currentThread = Thread.currentThread()
        if (DEBUG == true) {
            val reportBuilder = StringBuilder()
            reportBuilder.append("{")
            reportBuilder.append(currentThread.name)
            reportBuilder.append("}[")
            reportBuilder.append(subTag)
            reportBuilder.append("] ")
            reportBuilder.append(msg)
            Log.i(
                "report",
                reportBuilder.toString()
            )
        }
    }
}
