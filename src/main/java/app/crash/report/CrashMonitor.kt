package app.crash.report

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport
import com.torravia.cammark.BuildConfig

/** Starts crash reporting (Bugly) for the app id. */
object CrashMonitor {
    @JvmStatic
    fun init(context: Context, appId: String) {
        CrashReport.initCrashReport(context, appId, BuildConfig.DEBUG_LOG)
    }
}
