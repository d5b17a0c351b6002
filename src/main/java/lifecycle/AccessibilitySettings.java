package lifecycle;

import android.content.ContentResolver;
import android.provider.Settings;

/** The system's accessibility settings. */
public final class AccessibilitySettings {
    /** The enabled accessibility services, separated by ':'; null when none. */
    public static String getEnabledAccessibilityServices(ContentResolver resolver) {
        // The value is read from the system settings on every call; nothing is cached.
        return Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    }
}
