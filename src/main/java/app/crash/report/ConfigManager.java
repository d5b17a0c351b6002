/*
 * Keeps one preferences row per record type, holding that type's last time. The rows live in the
 * "crash_report" file, which ContextUtil.saveUploadTime also writes.
 */
package app.crash.report;

import android.content.Context;
import android.content.SharedPreferences;

/** Stores the crash reporter's rows (the last upload time of each type) in the app's preferences. */
public final class ConfigManager {
    private static ConfigManager instance;

    public static synchronized void init() {
        if (instance == null) {
            instance = new ConfigManager();
        }
    }

    public static synchronized ConfigManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // ContextUtil.appContext must be set before any row is read or written.
        return ContextUtil.appContext.getSharedPreferences("crash_report", Context.MODE_PRIVATE);
    }

    public final void deleteRecords(int type) {
        prefs().edit().remove("record_time_" + type).apply();
    }

    public final void insertRecord(EventRecord record) {
        // For type 630 the key is "record_time_630". A new record of the same type overwrites the
        // earlier time.
        prefs().edit().putLong("record_time_" + record.type, record.time).apply();
    }
}
