/*
 * Gives each thread its own pattern-to-DateFormat map, created empty on that thread's first get.
 */
package app.subscribe.ui2;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Map;

public final class DateFormatCache extends ThreadLocal<Map<String, DateFormat>>{
    @Override
    public Map<String, DateFormat> initialValue() {
        return new HashMap<>();
    }
}
