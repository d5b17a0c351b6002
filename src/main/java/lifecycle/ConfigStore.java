package lifecycle;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored state of the report SDK: its loaders' request counts ("key_event_count_" + loader name)
 * and times ("key_event_time_" + name), and the configs they fetched.
 */
public final class ConfigStore {
    private static final String PREFS = "xh_report_config";

    public static SharedPreferences prefs() {
        return Analytics.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the time of the named event under "key_event_time_" + name. */
    public static void putLong(String name, long time) {
        prefs().edit().putLong("key_event_time_" + name, time).apply();
    }

    /** How often the init config (/einit) has been requested; null before the first request. */
    public static RetryCounter getRetryCounter() {
        String key = "key_event_count_InitConfigLoader";
        if (!prefs().contains(key)) {
            return null;
        }
        RetryCounter counter = new RetryCounter();
        counter.retryCount = prefs().getInt(key, 0);
        return counter;
    }
}
