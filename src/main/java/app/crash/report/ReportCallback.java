/*
 * Handles the upload result for a batch of crash records. It first dispatches one report item per
 * record whose key has a label in RecordStore3.labels, carrying success, message, elapsed time
 * since startTime and the mode realtime or cache. Then it increments each record's retry count,
 * stores the success flag, and saves every record through the current manager's store.
 */
package app.crash.report;

import android.text.TextUtils;

import crashdata.CrashReportData;

import java.util.ArrayList;
import java.util.List;

public final class ReportCallback implements ReportListener{
    public ReportCallback(long startTime, ArrayList records, boolean realtime) {
        this.startTime = startTime;
        this.records = records;
        this.realtime = realtime;
    }

    @Override
    public final void onResult(boolean success, String message) {
        // Example: started at 1000 ms and answered at 1350 ms gives an elapsed time of 350.
        long elapsed = System.currentTimeMillis() - this.startTime;
        String mode = this.realtime ? "realtime" : "cache";
        List<CrashReportData> list = this.records;
        if (!(list == null || list.isEmpty())) {
            ArrayList items = new ArrayList();
            for (CrashReportData crash : list) {
                String label = RecordStore3.labels.get(crash.key);
                // Records without a label are still counted and saved below; they are only left
                // out of the dispatch.
                if (!TextUtils.isEmpty(label)) {
                    items.add(new AndroidIdReader.ReportItem(crash.id, label, crash.content, success, elapsed, mode, message));
                }
            }
            AndroidIdReader.DispatcherHolder.dispatcher.dispatch(items);
        }
        List<CrashReportData> reported = this.records;
        if (reported != null && reported.size() > 0) {
            for (CrashReportData crash : reported) {
                String taskKey = crash.id;
                // retryCount rises on success as well as failure, so it counts upload attempts
                // rather than failures.
                crash.retryCount++;
                crash.uploaded = success;
            }
            for (CrashReportData crash : reported) {
                CrashManager.getInstance().store.save(crash);
            }
            reported.size();
        }
    }

    public final long startTime;
    public final List records;
    public final boolean realtime;
}
