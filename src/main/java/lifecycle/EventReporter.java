/*
 * Sends AppLog events to the report server and replays events stored in the applog_event table.
 * retryStoredEvents reads up to five rows and posts each key and value to the /jevent endpoint. On
 * success it deletes that row and passes the server's data to handleEventResult. handleEventResult
 * forwards accepted events to AppLog, queues a behavior record tagged success or fail, and marks
 * the event as happened. A failed send leaves its row in place for the next retry.
 */
package lifecycle;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.applog.AppLog;

import logging.ReportLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter {

    public static final class StoredEvent {
        public long rowId = -1;
        public String key;
        public JSONObject value;
        /**
         * The AppLog event type; a stored row whose JSON lacks one reads as 1.
         */
        public int type;

        @Override
        public String toString() {
            return "AppLogEvent{" +
                    "rowId=" + rowId +
                    ", key='" + key + '\'' +
                    ", value=" + value +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Expects {"status":…, "data":{"key":…, "value":{…}}}, and any missing field throws
     * JSONException, which drops the whole result with a log line. For example, status 1 with key
     * "pay" sends "pay" to AppLog and queues "pay" with jevent=success.
     */
    public static void handleEventResult(JSONObject result, Integer eventType) {
        try {
            int status = result.getInt("status");
            JSONObject data = result.getJSONObject("data");
            String eventKey = data.getString("key");
            JSONObject resultValue = data.getJSONObject("value");
            String jEvent;
            HashMap<String, Object> eventParams;

            if (status == 1) {
                ReportLogger.debug("AppLogReporter", "handleEvent success, status=1, call AppLog.onEventV3. eventKey=", eventKey, "resultValue=", resultValue, "eventType=", eventType);
                // The AppLog call is skipped when AppLogLoader refuses to start, but the event is
                // still queued below; a null type falls back to 1.
                if (AppLogLoader.canStartAppLog("AppLogReporter.parseResult#onEventV3")) {
                    AppLog.onEventV3(eventKey, resultValue, eventType != null ? eventType : 1);
                }
                eventParams = DefaultAppIdProvider.toHashMap(resultValue);
                jEvent = "success";
            } else {
                ReportLogger.debug("AppLogReporter", "handleEvent success, status=0, ignore");
                eventParams = DefaultAppIdProvider.toHashMap(resultValue);
                jEvent = "fail";
            }

            HashMap<String, Object> attributes = new HashMap<>(eventParams);
            // The queued attributes are the value's fields plus jevent, and a field already named
            // jevent is overwritten.
            attributes.put("jevent", jEvent);

            // An empty key skips both queuing and marking; a missing key has already thrown at
            // getString above.
            if (!TextUtils.isEmpty(eventKey)) {
                ReportQueue.enqueue(eventKey, System.currentTimeMillis(), attributes);
                Analytics.markEventHappened(eventKey);
            }
        } catch (JSONException e) {
            ReportLogger.debug("AppLogReporter", "handleEvent success, parse result fail, ignore");
        }
    }

    /**
     * 从数据库读取最多 5 条未发送的事件，尝试重发
     */
    public static void retryStoredEvents() {
        ArrayList<StoredEvent> events = queryStoredEvents();
        if (events.isEmpty()) {
            ReportLogger.debug("AppLogReporter", "retry handle AppLog events, no events");
            return;
        }

        // Each event gets its own request and callbacks, and the callbacks capture this loop's
        // event so the right row is deleted.
        for (StoredEvent event : events) {
            ReportLogger.debug("AppLogReporter", "retry send AppLog event,", event);
            String key = event.key;
            JSONObject value = event.value;
            Integer type = event.type;
            Callback successCallback = new Callback() {
                @Override
                public void accept(Object r) {
                    JSONObject res = (JSONObject) r;
                    // 成功后删除数据库记录并处理结果
                    EventStore.getInstance(Analytics.context).deleteEvents("applog_event", Collections.singletonList(event.rowId));
                    handleEventResult(res, event.type);
                }
            };
            Callback failCallback = new Callback() {
                @Override
                public void accept(Object res) {
                    JSONObject errorResult = (JSONObject) res;
                    // A failure is only logged, so the row stays for the next retryStoredEvents
                    // call.
                    ReportLogger.debug("AppLogReporter", "retry fail,", errorResult);
                }
            };
            String endPoint = UrlBuilder.buildUrl(Analytics.context, Analytics.getBaseUrl() + "/jevent");
            JSONObject event1 = new JSONObject();
            try {
                event1.put("key", key);
                event1.put("value", value);
            } catch (JSONException ignored) {
            }
            new HttpRequest(endPoint, event1, new ReportCallback(successCallback, event1, type, failCallback)).executeAsync();
        }
    }

    @NonNull
    private static ArrayList<StoredEvent> queryStoredEvents() {
        EventStore store = EventStore.getInstance(Analytics.context);
        ArrayList<StoredEvent> result = new ArrayList<>();
        SQLiteDatabase db = store.getDatabase();
        if (db != null) {
            // The limit argument caps the read at five rows with no ordering given, and
            // try-with-resources closes the cursor.
            try (Cursor cursor = db.query(
                    "applog_event",
                    null, null, null, null, null, null,
                    String.valueOf(5))) {
                // Rows with unparsable JSON, or without a key or value, are skipped but not
                // deleted. They are read again on every retry and still count against the five.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        long id = cursor.getLong(cursor.getColumnIndex("_id"));
                        String rawJson = cursor.getString(cursor.getColumnIndex("event_extra_events"));
                        StoredEvent event = new StoredEvent();
                        try {
                            JSONObject obj = new JSONObject(rawJson);
                            event.key = obj.getString("key");
                            event.value = obj.getJSONObject("value");
                            event.type = obj.optInt("type", 1);
                            event.rowId = id;
                            result.add(event);
                        } catch (JSONException ignored) {
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }

}
