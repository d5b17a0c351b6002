/*
 * Adapts an HTTP result to two Callbacks. The data object of a ret-200 response goes to
 * successCallback; on error, the request body, tagged with its type, goes to failCallback.
 */
package lifecycle;

import androidx.annotation.NonNull;

import logging.ReportLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportCallback implements HttpRequest.RequestCallback {
    public final Callback successCallback;
    public final JSONObject event;
    public final Integer type;
    public final Callback failCallback;

    public ReportCallback(Callback successCallback, JSONObject event, Integer type, Callback failCallback) {
        this.successCallback = successCallback;
        this.event = event;
        this.type = type;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(@NonNull JSONObject response) {
        try {
            // Any other ret value, or a missing data object, calls neither callback. An exception
            // thrown by successCallback is also caught and logged here.
            if (response.getInt("ret") == 200) {
                JSONObject data = response.getJSONObject("data");
                successCallback.accept(data);
            }
        } catch (Exception e) {
            ReportLogger.debug("AppLogReporter", "sendEvent success, but parse result fail");
        }
    }

    @Override
    public void onError(int code) {
        ReportLogger.debug("AppLogReporter", "sendEvent fail, errorCode=", code);
        try {
            // The body object is changed in place, with type defaulting to 1.
            event.put("type", type != null ? type : 1);
        } catch (JSONException ignored) {
        }
        failCallback.accept(event);
    }
}
