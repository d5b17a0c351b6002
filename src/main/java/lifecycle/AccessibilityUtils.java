/*
 * Lists the enabled accessibility services from the secure settings. It returns an empty list,
 * never null, when accessibility is off, the setting is missing or any read fails.
 */
package lifecycle;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;

public final class AccessibilityUtils {
    public static Boolean cachedEnabled;

    public static ArrayList getEnabledServices(Context context) {
        ArrayList services = new ArrayList();

        try {
            // getInt without a default throws when the key is absent, and the catch below turns
            // that into the empty list.
            int accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), "accessibility_enabled");
            TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
            if (accessibilityEnabled != 1) {
                return services;
            } else {
                // The value is a colon-joined list of service component names, so "a/.S1:b/.S2"
                // gives two entries.
                String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (settingValue != null) {
                    colonSplitter.setString(settingValue);

                    while (colonSplitter.hasNext()) {
                        services.add(colonSplitter.next());
                    }
                }

                return services;
            }
        } catch (Exception e) {
            return services;
        }
    }
}
