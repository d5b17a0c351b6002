/*
 * Stores the Application in a static field at startup. Only in the main process, it then records
 * the first install time, starts analytics, registers the activity tracker and runs the SDK
 * initializer. ApplicationHolder returns the stored field, which throws if it is read before
 * onCreate has run.
 */
package com.torravia.cammark

import android.app.Application
import lifecycle.Analytics
import lifecycle.AnalyticsConfig
import app.common.ActivityTracker
import app.common2.BaseApplication
import collage.ProcessUtils

class App : BaseApplication() {
    companion object {
        lateinit var application: Application
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        // Initialize SDKs only in the main process
        if (applicationContext.packageName == ProcessUtils.getCurrentProcessName(this.applicationContext)?.trim()) {
            val appSdkInitializer = AppSdkInitializer.instance
            // The time is saved only while the stored value is zero or less, so later launches
            // keep the first timestamp.
            if (appSdkInitializer.service.getInstallTime() <= 0) {
                appSdkInitializer.service.saveInstallTime(System.currentTimeMillis())
            }
            val config = AnalyticsConfig(null, BuildConfig.DEBUG_LOG, null)
            Analytics.init(
                appSdkInitializer.application.applicationContext,
                config = config
            )
            appSdkInitializer.application.registerActivityLifecycleCallbacks(ActivityTracker)
            appSdkInitializer.init()
        }
    }


    object ApplicationHolder {
        fun getApplication(): Application {
            return application
        }
    }
}
