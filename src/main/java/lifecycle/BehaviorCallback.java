/*
 * Finishes one behavior upload by clearing TrackHandler.isRequesting. On success it deletes the
 * sent rows and flushes for the next batch; on failure it retries the flush after 30 seconds.
 */
package lifecycle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class BehaviorCallback implements HttpRequest.RequestCallback {
    public final List recordIds;

    public BehaviorCallback(ArrayList recordIds) {
        this.recordIds = recordIds;
    }

    @Override
    public void onSuccess(@NonNull JSONObject result) {
        TrackHandler.isRequesting = false;
        // The rows are deleted before the flush, so the next query cannot pick up the same rows
        // again.
        EventStore.getInstance(Analytics.context).deleteEvents("behavior_event", this.recordIds);
        TrackHandler.flush();
    }

    @Override
    public void onError(int code) {
        TrackHandler.isRequesting = false;
        TrackHandler.handler.postDelayed(TrackHandler.flushTask, 30000);
    }
}
