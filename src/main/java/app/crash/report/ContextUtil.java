package app.crash.report;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.util.zip.GZIPOutputStream;

/** Helpers of the crash reporter: the app context, files, threads and stored times. */
public final class ContextUtil {
    public static Context appContext;

    public static Context getAppContext(Context context) {
        if (context != null) {
            // The application context is kept so that a stored activity is not leaked. A null
            // argument keeps the current value.
            appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
        return appContext;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A reporter property, given as a system property; the default when it is not set. */
    public static String getProperty(String key, String defaultValue) {
        // An unset key gives defaultValue; for example, getProperty("x", "1") yields "1".
        return System.getProperty(key, defaultValue);
    }

    public static byte[] compress(byte[] data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);
            // close writes the gzip trailer, so toByteArray must come after it to get the full
            // stream.
            gzip.close();
            return out.toByteArray();
        } catch (Exception e) {
            // Null on any failure, so callers must check the result.
            return null;
        }
    }

    /** A reader of the named file in the folder; null when it can't be opened. */
    public static BufferedReader openFile(String dir, String name) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            File file = new File(dir, name);
            // The caller must close the reader. A folder or a missing file gives null.
            return file.isFile() ? new BufferedReader(new FileReader(file)) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Starts the task on a new thread of that name; null when it can't be started. */
    public static Thread startThread(Runnable task, String name) {
        try {
            Thread thread = new Thread(task, name);
            thread.start();
            return thread;
        } catch (Throwable e) {
            return null;
        }
    }

    public static void saveUploadTime(long time) {
        // Nothing is saved before the app context is set.
        if (appContext != null) {
            appContext.getSharedPreferences("crash_report", Context.MODE_PRIVATE).edit()
                    .putLong("last_upload_time", time).apply();
        }
    }
}
