/*
 * Sends one encoded reporting request. run() Base64-encodes data, adds headers carrying the event
 * type, request id and device id, and posts with HttpPoster, retrying while posts fail. A success
 * records the upload time for eventType on UploadManager.instance. The last post's answer goes to
 * the optional listener, and when logResult is set its status is logged after message.
 */
package app.crash.report;

import android.content.Context;
import android.util.Base64;
import android.util.Pair;

import java.util.HashMap;

/**
 * Posts one encoded request (Base64 text) with HttpPoster and tells the listener how it ended.
 * A failed post is tried again until maxAttempts posts were made.
 */
public final class UploadTask implements Runnable {
    public final Context context;
    public final int eventType;
    public final int requestId;
    public final byte[] data;
    public final String imei;
    public final String message;
    public final ReportListener listener;
    public int attempt;
    public final int maxAttempts;
    public final boolean logResult;

    public UploadTask(Context context, int eventType, int requestId, byte[] data, String imei, String message,
                      ReportListener listener, int attempt, int maxAttempts, boolean logResult) {
        this.context = context;
        this.eventType = eventType;
        this.requestId = requestId;
        this.data = data;
        this.imei = imei;
        this.message = message;
        this.listener = listener;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
        this.logResult = logResult;
    }

    @Override
    public final void run() {
        if (data == null) {
            if (listener != null) listener.onResult(false, "encode failed");
            return;
        }
        // A fresh header map is built on each run and reused unchanged by every retry, and a null
        // imei is sent as an empty value.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("wup_version", "3.0");
        headers.put("A37", String.valueOf(eventType));
        headers.put("A38", String.valueOf(requestId));
        headers.put("A39", imei == null ? "" : imei);
        Pair result;
        boolean success;
        // attempt continues from the value passed in. With attempt 0 and maxAttempts 3, at most
        // three posts are made; with attempt 2, at most one. The do-while still makes one post
        // when attempt already reaches maxAttempts.
        do {
            attempt++;
            result = HttpPoster.post(Base64.encodeToString(data, Base64.NO_WRAP), headers);
            // Only status 200 counts as success, so any other code, including other 2xx codes,
            // leads to a retry while attempts remain.
            success = (Integer) result.first == 200;
        } while (!success && attempt < maxAttempts);
        if (success && UploadManager.instance != null) {
            UploadManager.instance.setUploadTime(eventType, System.currentTimeMillis());
        }
        if (logResult) {
            // Only the status of the last post is logged.
            report.ReportLog.logReport("upload", message + " " + result.first);
        }
        if (listener != null) {
            // The listener gets the answer of the last post only.
            listener.onResult(success, (String) result.second);
        }
    }
}
