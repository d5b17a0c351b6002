/*
 * Static helpers that write to Logcat only while Analytics.isDebug() is true. Calls without a tag
 * use XHReportSdk.
 */
package logging;

import android.util.Log;

import lifecycle.Analytics;

/** Log of the report SDK, written only while Analytics runs in debug mode. */
public final class ReportLogger {
    private static final String TAG = "XHReportSdk";

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        // isDebug is read on every call rather than cached.
        if (Analytics.isDebug()) {
            Log.d(tag, message);
        }
    }

    public static void info(String message) {
        if (Analytics.isDebug()) {
            Log.i(TAG, message);
        }
    }

    /** Joins the parts with spaces. */
    public static void debug(String tag, Object... parts) {
        if (!Analytics.isDebug()) {
            return;
        }
        // For example, debug(t, "a", 1, null) logs "a 1 null", with a space only between parts.
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }
}
