package lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import logging.ReportLogger;

import org.json.JSONObject;

public abstract class BaseConfigLoader {

    public static boolean isRequesting;
    public Runnable pendingTask = null;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @NonNull
    public abstract String getEventKey();

    @NonNull
    public abstract String getUrl();

    public void retryLoad(boolean isForegroundFirst) {
        int retries = ConfigStore.getEventCount(getEventKey());
        if (retries >= 100) {
            ReportLogger.info(getEventKey() + " retry load：重试次数已经用尽，后续不会再重试");
            return;
        }
        long delay = isForegroundFirst ? 0 :
                (retries < 3) ? 1000 :
                        (retries < 5) ? 3000 :
                                (retries < 10) ? 10000 :
                                        (retries < 20) ? 15000 :
                                                (retries < 30) ? 60000 : 120000;

        ReportLogger.info(getEventKey() + " retry load：已重试 " + retries + " 次，" + (delay / 1000) + " 秒后重试");
        if (isForegroundFirst) {
            sendRetry(retries);
        } else {
            handler.postDelayed(new RetryRunnable2(this, retries), delay);
        }
    }

    public final void sendRetry(int retries) {
        String eventKey = getEventKey();
        ConfigStore.getPrefs().edit().putInt("key_event_count_" + eventKey, retries + 1).apply();
        ConfigStore.saveEventTime(getEventKey(), System.currentTimeMillis());
        String urlWithRetry = UrlBuilder.buildUrl(Analytics.context, getUrl() + "?retryCount=" + retries);
        JSONObject emptyBody = new JSONObject();
        HttpRequest request = new HttpRequest(urlWithRetry, emptyBody, new HttpRequest.RequestCallback() {
            @Override
            public void onSuccess(@NonNull JSONObject result) {
                int code = result.optInt("ret");
                if (code == 200) {
                    JSONObject resultObj = result.optJSONObject("data");
                    if (resultObj != null) {
                        if (handleRetryResponse(resultObj)) {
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

    public abstract boolean isEnabled();

    /**
     * return true if the response was handled; false schedules another retry
     */
    public abstract boolean handleRetryResponse(@NonNull JSONObject resultObj);

    public final void scheduleRetry(long delay) {
        if (!isEnabled()) {
            return;
        }
        handler.postDelayed(new androidx.camera.core.impl.h_2(4, this), delay);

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
            lifecycleCallbacks.foregroundListeners.add(resumeCallback);
        }
    }
}
