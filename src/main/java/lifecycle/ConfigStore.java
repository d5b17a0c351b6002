package lifecycle;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Stored state of the report SDK: its loaders' request counts ("key_event_count_" + loader name)
 * and times ("key_event_time_" + name), and the configs they fetched.
 */
public final class ConfigStore {
    private static final String PREFS = "xh_report_config";

    public static SharedPreferences prefs() {
        // Analytics.init must have run first. Before that, context is null and every call here
        // throws.
        return Analytics.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the time of the named event under "key_event_time_" + name. */
    public static void putLong(String name, long time) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value.
        prefs().edit().putLong("key_event_time_" + name, time).apply();
    }

    /** How often the init config (/einit) has been requested; null before the first request. */
    public static RetryCounter getRetryCounter() {
        String key = "key_event_count_InitConfigLoader";
        // A missing key means the config was never requested, which is different from a count of
        // 0.
        if (!prefs().contains(key)) {
            return null;
        }
        RetryCounter counter = new RetryCounter();
        counter.retryCount = prefs().getInt(key, 0);
        return counter;
    }

    public static SharedPreferences getPrefs() {
        return prefs();
    }

    /**
     * This stores under the same "key_event_time_" + name key as putLong.
     */
    public static void saveEventTime(String name, long time) {
        putLong(name, time);
    }

    /** Whether the named event was ever recorded. */
    public static boolean hasEventOccurred(String name) {
        // A time of 0, or no stored time, counts as never. Real times come from
        // System.currentTimeMillis and are positive.
        return prefs().getLong("key_event_time_" + name, 0) > 0;
    }

    /** How often the named loader has requested its config. */
    public static int getEventCount(String name) {
        return prefs().getInt("key_event_count_" + name, 0);
    }

    public static int getRetryCount(String name) {
        return getEventCount(name);
    }

    /** The init config (/einit) stored by InitConfigLoader; null before one was fetched. */
    public static InitConfig2 getInitConfig() {
        JSONObject json = getJson("key_init_config");
        return json == null ? null : InitConfig2.fromJson(json);
    }

    /** The IBU result stored by IbuConfigLoader; null before one was fetched. */
    public static JSONObject getIbuConfig() {
        return getJson("key_ibu_config");
    }

    private static JSONObject getJson(String key) {
        // Text that cannot be parsed, or a value stored as another type, is treated as if nothing
        // were stored.
        try {
            String text = prefs().getString(key, null);
            return text == null ? null : new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }
}
