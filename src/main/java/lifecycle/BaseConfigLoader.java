/*
 * Polls a server for a config until a subclass accepts the response, keeping a persisted retry
 * count and a growing back-off. startPolling schedules the first retryLoad and registers a
 * foreground listener. retryLoad picks a delay and posts a RetryRunnable2, which either sends at
 * once or parks a DelayedRetry in pendingTask for that listener to run. sendRetry raises the
 * stored count and requests getRequestPath with the count as a query; any failure or rejected
 * response loops back to retryLoad. All scheduled work runs on the main-thread handler, which stop
 * clears.
 */
package lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import logging.ReportLogger;

import org.json.JSONObject;

public abstract class BaseConfigLoader {

    /**
     * Static, so one flag is shared by every loader subclass; RetryRunnable2 reads it to choose
     * between sending now and waiting.
     */
    public static boolean isRequesting;
    /**
     * RetryRunnable2 sets this, and the foreground listener runs it once and then clears it.
     */
    public Runnable pendingTask = null;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @NonNull
    public abstract String getName();

    @NonNull
    public abstract String getRequestPath();

    public void retryLoad(boolean isForegroundFirst) {
        // The count is kept in ConfigStore, so the cap of 100 attempts holds across app restarts.
        int retries = ConfigStore.getEventCount(getName());
        if (retries >= 100) {
            ReportLogger.info(getName() + " retry load：重试次数已经用尽，后续不会再重试");
            return;
        }
        // Back-off by attempts so far: 0–2 wait 1 s, 3–4 wait 3 s, 5–9 wait 10 s, 10–19 wait 15 s,
        // 20–29 wait 60 s, later ones 120 s. For example, 12 retries gives 15000 ms. A
        // foreground-first call waits 0 and bypasses the handler.
        long delay = isForegroundFirst ? 0 :
                (retries < 3) ? 1000 :
                        (retries < 5) ? 3000 :
                                (retries < 10) ? 10000 :
                                        (retries < 20) ? 15000 :
                                                (retries < 30) ? 60000 : 120000;

        ReportLogger.info(getName() + " retry load：已重试 " + retries + " 次，" + (delay / 1000) + " 秒后重试");
        if (isForegroundFirst) {
            sendRetry(retries);
        } else {
            handler.postDelayed(new RetryRunnable2(this, retries), delay);
        }
    }

    public final void sendRetry(int retries) {
        String eventKey = getName();
        // The raised count is stored before the request starts, so the attempt counts even if no
        // callback ever arrives.
        ConfigStore.getPrefs().edit().putInt("key_event_count_" + eventKey, retries + 1).apply();
        ConfigStore.saveEventTime(getName(), System.currentTimeMillis());
        // retryCount carries the attempts made before this one, so the first call sends
        // retryCount=0.
        String urlWithRetry = UrlBuilder.buildUrl(Analytics.context, getRequestPath() + "?retryCount=" + retries);
        JSONObject emptyBody = new JSONObject();
        HttpRequest request = new HttpRequest(urlWithRetry, emptyBody, new HttpRequest.RequestCallback() {
            @Override
            public void onSuccess(@NonNull JSONObject result) {
                int code = result.optInt("ret");
                if (code == 200) {
                    JSONObject resultObj = result.optJSONObject("data");
                    if (resultObj != null) {
                        // The chain ends only when ret is 200, a data object is present and
                        // handleResponse returns true. Every other outcome, including onError,
                        // calls retryLoad(false) again.
                        if (handleResponse(resultObj)) {
                            return;
                        }
                    }
                }
                retryLoad(false);
            }

            @Override
            public void onError(int code) {
                retryLoad(false);
            }
        });
        request.executeAsync();
    }

    public abstract boolean shouldPoll();

    /**
     * return true if the response was handled; false schedules another retry
     */
    public abstract boolean handleResponse(@NonNull JSONObject resultObj);

    public final void startPolling(long delay) {
        if (!shouldPoll()) {
            return;
        }
        // The first attempt goes through retryLoad after the delay, so it also obeys the
        // 100-attempt cap.
        handler.postDelayed(() -> retryLoad(false), delay);

        BoolCallback resumeCallback = new BoolCallback() {
            @Override
            public void onResult(boolean isForeground) {
                if (isForeground && pendingTask != null) {
                    pendingTask.run();
                    pendingTask = null;
                }
            }
        };
        LifecycleCallbacks lifecycleCallbacks = Analytics.callbacks;
        if (lifecycleCallbacks != null) {
            // Each call adds another listener, and none is added while Analytics.callbacks is not
            // yet set.
            lifecycleCallbacks.foregroundListeners.add(resumeCallback);
        }
    }

    /** Ends polling: drops the retries that wait. */
    public final void stop() {
        // Passing null removes every runnable and message posted on this handler, including the
        // first scheduled retryLoad and any waiting RetryRunnable2.
        handler.removeCallbacksAndMessages(null);
        pendingTask = null;
    }
}
