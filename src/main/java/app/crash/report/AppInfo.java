/*
 * Holds one process-wide record of app facts for crash reports, created by the first from call and
 * read afterwards through getInstance. The constructor fills the version and build from the
 * package manager and the app key from CrashConfig. The crash and session ids are fresh random
 * UUIDs in each process. Counters and memory figures are mutable fields that callers update in
 * place.
 */
package app.crash.report;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import device.DeviceUtils;

/** What the crash reports say about the app: package, version, channel, session and counts. */
public final class AppInfo {
    private static AppInfo instance;

    public final Context context;
    public final Object lock = new Object();
    public final Object extrasLock = new Object();
    public final List pendingReports = new ArrayList();
    /** Extra headers sent with every upload. */
    public final Map<String, String> extras = new HashMap<>();
    public NativeCrashHandler nativeHandler;
    public String packageName;
    public String versionName = "";
    public String version = "";
    public String buildNo = "";
    public String channel = "";
    public String appChannel = "";
    public String appKey = "";
    public String crashId = UUID.randomUUID().toString();
    public String sessionId = UUID.randomUUID().toString();
    public String userId = "";
    public int userTag;
    public int sessionCount = 1;
    public int crashCount;
    public long freeMemory;

    private AppInfo(Context context) {
        this.context = context;
        packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName == null ? "" : info.versionName;
            version = versionName;
            // The long version code, stored as text.
            buildNo = String.valueOf(info.getLongVersionCode());
        } catch (Exception ignored) {
        }
        CrashConfig config = CrashConfig.getInstance();
        // The app id is known only when a CrashConfig was created before this constructor runs;
        // otherwise appKey stays empty.
        appKey = config == null ? "" : config.appId;
        refresh();
    }

    public static synchronized AppInfo from(Context context) {
        if (instance == null) {
            // The application context is kept when there is one, so the singleton does not hold on
            // to an activity that was passed in.
            instance = new AppInfo(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized AppInfo getInstance() {
        // Returns null until from has run once.
        return instance;
    }

    public static AppInfo getAppInfo() {
        return getInstance();
    }

    public final String getUserId() {
        return userId;
    }

    public final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public final String getChannel() {
        return channel;
    }

    /**
     * Synchronized on this instance, which is the same monitor CrashReporter.report holds while it
     * increments crashCount.
     */
    public final synchronized int getCrashCount() {
        return crashCount;
    }

    public final String getProcessName() {
        return Application.getProcessName();
    }

    /** Reads the memory figures again. */
    public final void refresh() {
        // This is the free heap memory of this JVM in bytes, not the device's free memory.
        freeMemory = Runtime.getRuntime().freeMemory();
    }

    public final String getDeviceId() {
        return DeviceUtils.getDeviceId(context);
    }

    public final String getAppId() {
        return appKey;
    }

    public final String getBuildId() {
        return buildNo;
    }

    /** Native dump information; none without the native handler's library. */
    public final String getDumpInfo() {
        return null;
    }
}
