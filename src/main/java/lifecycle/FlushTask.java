/*
 * Reads up to 20 of the oldest report_event rows and turns each into a JSON object with eventId,
 * time and attributes. It posts the array asynchronously and hands the rows' ids to the callback.
 */
package lifecycle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Sends the queued report events, up to 20 a batch, to the report server's /report path. */
public final class FlushTask implements Runnable {
    @Override
    public void run() {
        // While flushing is set, another run returns at once, so two batches never go out
        // together.
        if (ReportQueue.flushing) {
            return;
        }
        ArrayList<BehaviorRecord> records = EventStore.getInstance(Analytics.context).queryEvents("report_event", "20");
        if (records.isEmpty()) {
            return;
        }
        JSONArray batch = new JSONArray();
        ArrayList<Long> ids = new ArrayList<>();
        for (BehaviorRecord record : records) {
            JSONObject event = new JSONObject();
            try {
                event.put("eventId", record.eventId);
                event.put("time", record.time);
                if (record.attributes != null) {
                    event.put("attributes", new JSONObject(record.attributes));
                }
            } catch (Exception ignored) {
            }
            batch.put(event);
            ids.add(record.id);
        }
        // The flag is set only when there is a batch, just before the request is issued.
        ReportQueue.flushing = true;
        new HttpRequest(UrlBuilder.buildUrl(Analytics.context, Analytics.baseURL() + "/report"), batch,
                new ReportEventCallback(ids)).executeAsync();
    }
}
