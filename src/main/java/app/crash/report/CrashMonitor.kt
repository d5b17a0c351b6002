package app.crash.report

import android.content.Context

/**
 * Starts crash reporting for the app id: sets up CrashManager, whose handler then captures each
 * uncaught exception into a stored record, and uploads the records a former run left.
 */
object CrashMonitor {
    @JvmStatic
    fun init(context: Context, appId: String) {
        // Repeat calls do nothing once a manager exists.
        if (CrashManager.getInstance() != null) {
            return
        }
        ContextUtil.getAppContext(context)
        val config = CrashConfig(appId)
        ConfigManager.init()
        synchronized(UploadManager::class.java) {
            UploadManager.instance = UploadManager(ContextUtil.appContext)
        }
        val manager = CrashManager(context, config)
        CrashManager.instance = manager
        // Installed before the old records are uploaded, so a crash during that upload is still
        // captured.
        manager.uploader.install()
        // Runs on the config's executor, so the caller does not wait for the upload.
        config.execute { manager.reporter.upload(false) }
    }
}
