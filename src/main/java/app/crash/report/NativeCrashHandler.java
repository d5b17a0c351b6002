package app.crash.report;

import android.content.Context;

import java.util.HashMap;

/**
 * The native crash handler: keeps the folder where native crash records are written (l) and the
 * values handed to native code by key. Its native library is not part of this app, so no native
 * record is written here.
 */
public final class NativeCrashHandler {
    /**
     * Nothing here assigns j, so d() returns null until some caller sets it.
     */
    public static NativeCrashHandler j;
    public static String l;

    public final Context context;
    public final AppInfo appInfo;
    public final RecordStore3 store;
    public final CrashConfig config;
    public final HashMap<Integer, String> values = new HashMap<>();

    public NativeCrashHandler(Context context, AppInfo appInfo, RecordStore3 store, CrashConfig config) {
        this.context = context;
        this.appInfo = appInfo;
        this.store = store;
        this.config = config;
        // l is static, so each new handler replaces the folder path for all of them. getDir
        // creates the folder when it is missing.
        l = context.getDir("crash_native", Context.MODE_PRIVATE).getAbsolutePath();
    }

    public static NativeCrashHandler d() {
        return j;
    }

    /** Hands a value to the native side under its key. */
    public final synchronized void b(int key, String value) {
        values.put(key, value);
    }
}
