package lifecycle;

import java.util.Map;

/** Runs once a behavior event is stored: sends the stored ones, once the device ids are known. */
public final class EventReportTask implements Runnable {
    public final String eventName;
    public final Map attributes;

    public EventReportTask(String eventName, Map attributes) {
        this.eventName = eventName;
        this.attributes = attributes;
    }

    @Override
    public void run() {
        // Before Analytics is initialized nothing is sent; stored events stay in the table for a
        // later flush.
        if (Analytics.initialized) {
            TrackHandler.flush();
        }
    }
}
