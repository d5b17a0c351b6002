/*
 * Stores one behavior event in the behavior_event table and passes the insert an EventReportTask
 * built from the same name and attributes.
 */
package lifecycle;

import java.util.Map;

public final class TrackRunnable implements Runnable {
    public final String eventName;
    public final long timestamp;
    public final Map attributes;

    public TrackRunnable(String eventName, long timestamp, Map attributes) {
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.attributes = attributes;
    }

    @Override
    public void run() {
        EventStore instance = EventStore.getInstance(Analytics.context);
        instance.insertEvent("behavior_event", eventName, timestamp, attributes, new EventReportTask(eventName, attributes));
    }
}
