package common;

import androidx.annotation.NonNull;

public final class StageUtil {
    /**
     * No separators are added. For example concat("s", 3, "h", 7) gives "s3h7".
     */
    @NonNull
    public static String concat(@NonNull String prefix, int method, @NonNull String handle,
                                int entityId) {
        return new StringBuilder(prefix)
                .append(method)
                .append(handle)
                .append(entityId)
                .toString();
    }

    /**
     * Stages 1 to 6 map to names. Any other value gives the text "null", not a null reference.
     */
    @NonNull
    public static String getStageName(int stage) {
        if (stage == 1) {
            return "INITIALIZE";
        } else if (stage == 2) {
            return "RESOURCE_CACHE";
        } else if (stage == 3) {
            return "DATA_CACHE";
        } else if (stage == 4) {
            return "SOURCE";
        } else if (stage == 5) {
            return "ENCODE";
        } else if (stage == 6) {
            return "FINISHED";
        } else {
            return "null";
        }
    }
}
