package common;

import androidx.annotation.NonNull;

public final class StringUtil {
    /**
     * For example concat("id", 42L) gives "id42".
     */
    @NonNull
    public static String concat(@NonNull String prefix, long params) {
        return new StringBuilder(prefix)
                .append(params)
                .toString();
    }
}
