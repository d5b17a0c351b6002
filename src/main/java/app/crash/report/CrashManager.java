/*
 * Assembles the crash-reporting objects for an app: it resolves the application context, reads
 * device and app info, and builds a record store tied to the current UploadManager instance plus a
 * reporter over that store. The native handler and the handler registry are process-wide
 * singletons, reused when already set and otherwise created with the same app info, config and
 * store. getInstance only returns the static instance field; the constructor does not assign it.
 */
package app.crash.report;

import android.content.Context;



public final class CrashManager {
    public final CrashReporter reporter;
    public final RecordStore3 store;
    public final CrashHandlerRegistry uploader;
    public final Context context;
    public final CrashConfig config;
    public static CrashManager instance;
    public final NativeCrashHandler nativeHandler;

    public CrashManager(final Context context, CrashConfig crashConfig) {
        sdkVersion = 1004;
        UploadManager uploadManager;
        this.context = ContextUtil.getAppContext(context);
        DeviceInfo2 deviceInfo = DeviceInfo2.get();
        config = crashConfig;
        synchronized (UploadManager.class) {
            uploadManager = UploadManager.instance;
        }
        ConfigManager.init();
        this.store = new RecordStore3(this.context, uploadManager, deviceInfo);
        AppInfo appInfo = AppInfo.from(this.context);
        reporter = new CrashReporter(this.context, appInfo, deviceInfo, this.store);
        NativeCrashHandler nativeCrashHandler;
        // The null check and the creation share the class lock, so concurrent constructors end up
        // with one native handler; the registry check below has no lock.
        synchronized (NativeCrashHandler.class) {
            if (NativeCrashHandler.j == null) {
                NativeCrashHandler.j= new NativeCrashHandler(this.context,appInfo,this.store,crashConfig);
            }
            nativeCrashHandler = NativeCrashHandler.j;
        }
        this.nativeHandler = nativeCrashHandler;
        appInfo.nativeHandler = nativeHandler;

        if (CrashHandlerRegistry.instance == null) {
            CrashHandlerRegistry.instance = new CrashHandlerRegistry(this.context, appInfo, crashConfig, this.store);
        }
        this.uploader = CrashHandlerRegistry.instance;
    }

    public static int sdkVersion;

    public static synchronized CrashManager getInstance() {
        return instance;
    }
}
