/*
 * Formats a millisecond timestamp with a pattern, reusing per thread one SimpleDateFormat per
 * pattern, in the default locale and time zone.
 */
package app.subscribe.ui2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public abstract class DateFormatUtil {
    public static final DateFormatCache cache = new DateFormatCache();
    public static String formatDate(String pattern, long timestamp) {

        Map<String, DateFormat> formatMap = cache.get();

        DateFormat format = (SimpleDateFormat) formatMap.get(pattern);
        if (format == null) {
            // First use of this pattern on this thread; a malformed pattern throws here.
            format = new SimpleDateFormat(pattern);
            formatMap.put(pattern, format);

        }
        return format.format(new Date(timestamp));
    }
}
