package com.tools.pay

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessUtil {
    /** True when this process is the app's main one (named after the package). */
    fun isMainProcess(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val name = am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        // A process name that cannot be found also counts as the main process.
        return name == null || name == context.packageName
    }
}
