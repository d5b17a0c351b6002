/*
 * Owns the background behavior_report thread and schedules upload batches on it.
 */
package lifecycle;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 用户行为上报管理
 */
public final class TrackHandler {

    public static boolean isRequesting = false;
    public final static DelayedTrackRunnable reportTask = new DelayedTrackRunnable();
    public final static Runnable flushTask = TrackHandler::flush;
    /**
     * ensureHandler creates this on the first flush; it is null before that.
     */
    public static Handler handler;
    public static void ensureHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("behavior_report");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public static void flush() {
        ensureHandler();
        // When analytics is disabled, scheduling is skipped, but the thread has still been
        // started.
        if (!Analytics.enabled) return;
        // Removing before posting keeps at most one reportTask queued, however many flushes
        // arrive.
        handler.removeCallbacks(reportTask);
        handler.post(reportTask);
    }
}
