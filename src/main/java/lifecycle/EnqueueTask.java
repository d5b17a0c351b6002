/*
 * Holds one event's name, time and params and, when run, writes them as a row of the report_event
 * table.
 */
package lifecycle;

import java.util.Map;

/** Stores one report event for the next flush. */
public final class EnqueueTask implements Runnable {
    public final String eventName;
    public final long timestamp;
    public final Map<String, Object> params;

    public EnqueueTask(String eventName, long timestamp, Map<String, Object> params) {
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.params = params;
    }

    @Override
    public void run() {
        // With null as onInserted, nothing else runs after the row is stored.
        EventStore.getInstance(Analytics.context).insertEvent("report_event", eventName, timestamp, params, null);
    }
}
