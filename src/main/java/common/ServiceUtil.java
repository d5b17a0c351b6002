package common;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import n8.b0_2;
import o8.b_2;

public final class ServiceUtil {
    /**
     * Parts are joined without separators. For example concat("svc", 2, "h") gives "svc2h".
     */
    @NonNull
    public static String concat(@NonNull String prefix, int method, @NonNull String handle) {
        return new StringBuilder(prefix)
                .append(method)
                .append(handle)
                .toString();
    }

    /**
     * Always yields a single b_2 instance. Any failure creating it is rethrown as
     * ServiceConfigurationError.
     */
    @NonNull
    public static Iterator loadServices() {
        try {
            b0_2 service = new b_2();
            return Arrays.asList(service).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    /**
     * Codes outside 1 to 3 give the text "null", not a null reference.
     */
    @NonNull
    public static String getMessageName(int method) {
        if (method == 1) {
            return "INITIALIZE";
        } else if (method == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        } else if (method == 3) {
            return "DECODE_DATA";
        } else {
            return "null";
        }
    }
}
