/*
 * Finishes one flush of queued report events, and either outcome clears ReportQueue.flushing. On
 * success the sent events are deleted from report_event and another flush is triggered. On error
 * the events are kept and ReportQueue.retryTask is scheduled 30 s later.
 */
package lifecycle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** 上报队列 flush 请求回调 */
public final class ReportEventCallback implements HttpRequest.RequestCallback {

    public final List reportEvents;

    public ReportEventCallback(ArrayList arrayList) {
        this.reportEvents = arrayList;
    }

    @Override
    public void onError(int errorCode) {
        ReportQueue.flushing = false;
        ReportQueue.handler.postDelayed(ReportQueue.retryTask, 30000L);
    }

    @Override
    public void onSuccess(@NonNull JSONObject json) {
        ReportQueue.flushing = false;
        EventStore.getInstance(Analytics.context).delete("report_event", reportEvents);
        // This follow-up flush runs only once Analytics.initialized is set, as checked in
        // ReportQueue.flush.
        ReportQueue.flush();
    }
}
