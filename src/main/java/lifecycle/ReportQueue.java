/*
 * Serializes event reporting onto one background HandlerThread named xh_report, which either
 * method creates on first use. enqueue posts each event's task in order. Once
 * Analytics.initialized is set, it also debounces flushing: each call cancels a pending flush and
 * schedules a new one 1 s later. flush runs the flush task as soon as possible, again only after
 * initialization. flushing and retryTask are shared with ReportEventCallback.
 */
package lifecycle;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Map;

/**
 * 事件上报队列
 */
public final class ReportQueue {

    public static Handler  handler;
    public static final FlushTask flushTask = new FlushTask();
    public static boolean  flushing;

    // flush 失败后的延迟重试任务
    public static final RetryTask retryTask = new RetryTask();

    /** 入队单个事件 */
    public static void enqueue(String eventName, long timestamp, Map<String, Object> params) {
        if (handler == null) {
            HandlerThread ht = new HandlerThread("xh_report");
            ht.start();
            handler = new Handler(ht.getLooper());
        }
        handler.post(new EnqueueTask(eventName, timestamp, params));
        if (Analytics.initialized) {
            // For example, events at 0 ms, 400 ms and 900 ms lead to a single flush at about 1900
            // ms. Before initialization, events are only queued.
            handler.removeCallbacks(flushTask);
            handler.postDelayed(flushTask, 1000L);
        }
    }

    /** 触发 flush */
    public static void flush() {
        if (handler == null) {
            HandlerThread ht = new HandlerThread("xh_report");
            ht.start();
            handler = new Handler(ht.getLooper());
        }
        if (Analytics.initialized) {
            // Removing first keeps a pending delayed flush from running a second time after this
            // one.
            handler.removeCallbacks(flushTask);
            handler.post(flushTask);
        }
    }
}
