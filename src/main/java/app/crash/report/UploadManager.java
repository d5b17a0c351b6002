package app.crash.report;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Upload dispatcher: builds upload tasks, queues them and starts them on upload threads
 * or hands them to the {@link CrashConfig} executor. Also keeps the last upload time per
 * event type.
 */
public final class UploadManager {
    public static UploadManager instance;
    public final Context context;
    public final HashMap uploadTimes = new HashMap();
    public final ConfigManager config;

    // Tasks enqueued with isSync=true go into syncQueue, the others into asyncQueue.
    public final LinkedBlockingQueue<Runnable> syncQueue = new LinkedBlockingQueue<>();
    public final LinkedBlockingQueue<Runnable> asyncQueue = new LinkedBlockingQueue<>();

    // Lock protecting queue operations and asyncUploadCount
    public final Object queueLock = new Object();

    // Number of tasks started on their own upload threads
    public int asyncUploadCount = 0;

    public long lastSendTime = 0;
    public long lastPauseTime = 0;

    public UploadManager(Context context) {
        this.context = context;
        this.config = ConfigManager.getInstance();
    }

    /**
     * Decide whether to upload right now: true once at least 30 seconds have passed
     * since the upload time stored for the given event type.
     */
    public final boolean shouldUpload(int eventType) {
        boolean debug = DebugConfig.enabled;
        long now = System.currentTimeMillis();
        long lastSet = getUploadTime(eventType);
        long diff = now - lastSet;
        long seconds = diff / 1000;
        // The 30 s window is measured from the stored time; an unknown or negative type reads as
        // 0, so the first call returns true.
        return diff >= 30000L;
    }

    /**
     * Build and dispatch an exception upload task.
     *
     * @see UploadTask#UploadTask
     */
    public final void upload(int eventType, ReportRequest report, String imei, String message,
                             ReportListener callback, boolean isSync) {

        // Read before encoding so the task carries the request's own id.
        final int requestId = report.requestId;

        // Encode the payload before building the task
        byte[] encoded = ReportCodec.encodeRequest(report);

        try {
            // Any failure building or dispatching the task is printed and swallowed, so the caller
            // never sees it.
            UploadTask task = new UploadTask(context, eventType, requestId, encoded, imei,
                    message, callback, 0, 0, false);
            dispatch(task, isSync, false, 0L);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Put one task into the proper dispatch queue.
     */
    public final void enqueueTask(Runnable task, boolean isSync) {
        try {
            final int pid = android.os.Process.myPid();
            final int tid = android.os.Process.myTid();
            // Queue insertion happens under queueLock so flushQueues never takes a size snapshot
            // in the middle of an insert.
            synchronized (queueLock) {
                if (isSync) {
                    syncQueue.put(task);
                } else {
                    asyncQueue.put(task);
                }
            }
        } catch (Throwable th) {
            // Failures are dropped, so a task that fails to enqueue is silently lost.
            th.getMessage();
        }
    }

    /**
     * Submit a task.
     *
     * <p>With {@code blocking=true} the task runs alone on a fresh {@code BUGLY_SYNC_UPLOAD}
     * thread and the caller waits in {@code Thread.join(joinTimeout)}. If the thread cannot
     * be started, or the wait is interrupted, the task is put into the sync queue.</p>
     *
     * <p>Otherwise the task is queued ({@code isSync} picks the queue) and the queues are
     * flushed.</p>
     */
    public final void dispatch(UploadTask task, boolean isSync, boolean blocking, long joinTimeout) {
        final int pid = android.os.Process.myPid();
        final int tid = android.os.Process.myTid();

        if (blocking) {
            // Blocking path: run alone and wait
            final int spid = android.os.Process.myPid();
            final int stid = android.os.Process.myTid();
            // A null thread means the spawn failed, and the task is queued instead of being run
            // here.
            Thread syncThread = ContextUtil.startThread(task, "BUGLY_SYNC_UPLOAD");

            if (syncThread == null) {
                // Fallback: spawn failed, route to the sync queue so something still runs
                enqueueTask(task, true);
                return;
            }
            try {
                // A joinTimeout of 0 waits until the thread finishes; on timeout the task keeps
                // running and the caller simply returns.
                syncThread.join(joinTimeout);
            } catch (Throwable e) {
                e.getMessage();
                // After an interrupted join the same task is also queued and flushed, so it may
                // run a second time.
                enqueueTask(task, true);
                flushQueues();
            }
            return;
        }

        enqueueTask(task, isSync);
        flushQueues();
    }

    /**
     * Drain both queues.
     *
     * <p>Sync queue: each task gets its own {@code BUGLY_ASYNC_UPLOAD} thread; once two or
     * more such threads have been started, tasks go to the {@link CrashConfig} executor
     * instead.</p>
     *
     * <p>Async queue: only drained while the executor is available; its tasks are handed to
     * the executor as one batch.</p>
     */
    public final void flushQueues() {
        CrashConfig deferTarget = CrashConfig.getInstance();
        LinkedBlockingQueue<Runnable> localSyncQueue = new LinkedBlockingQueue<>();
        LinkedBlockingQueue<Runnable> localAsyncQueue = new LinkedBlockingQueue<>();

        int syncDrainCount;
        int asyncDrainCount;
        synchronized (queueLock) {
            final int pid = android.os.Process.myPid();
            final int tid = android.os.Process.myTid();
            // Sizes are snapshotted under the lock, so tasks added later wait for the next flush.
            syncDrainCount = syncQueue.size();
            asyncDrainCount = asyncQueue.size();
            if (syncDrainCount == 0 && asyncDrainCount == 0) return;
            // The async queue is left untouched unless the executor is available.
            boolean isAsyncTask = (deferTarget != null && deferTarget.isActive());
            if (!isAsyncTask) {
                // A zero count leaves async tasks queued until a later flush finds the executor
                // active.
                asyncDrainCount = 0;
            }
            transferTasks(syncQueue, localSyncQueue, syncDrainCount);
            transferTasks(asyncQueue, localAsyncQueue, asyncDrainCount);
        }

        // Drain sync queue: one upload thread per task, or the executor when busy
        deferTarget = CrashConfig.getInstance();
        if (syncDrainCount > 0) {
            final int pid = android.os.Process.myPid();
            final int tid = android.os.Process.myTid();
        }
        for (int i = 0; i < syncDrainCount; i++) {
            Runnable task = localSyncQueue.poll();
            if (task == null) break;
            synchronized ( queueLock) {
                // From the second started thread onward, tasks go to the executor; without an
                // executor they keep getting their own threads.
                if (asyncUploadCount >= 2 && deferTarget != null) {
                    deferTarget.execute(task);
                    continue;
                }
            }
            // asyncUploadCount is raised only after a successful start; this code never lowers it.
            Thread worker = ContextUtil.startThread(new AsyncUploadTask(this, task), "BUGLY_ASYNC_UPLOAD");
            if (worker != null) {
                synchronized ( queueLock) {
                    asyncUploadCount++;
                }
            } else {
                // Spawn failed — recycle the task back into the sync queue for the next try
                enqueueTask(task, true);
            }
        }

        // Drain async queue by handing one batch task to the executor
        deferTarget = CrashConfig.getInstance();
        if (asyncDrainCount > 0) {
            final int pid = android.os.Process.myPid();
            final int tid = android.os.Process.myTid();
        }
        if (deferTarget != null) {
            // Sent even with a count of 0, in which case the batch does nothing.
            deferTarget.execute(new QueueDrainTask(asyncDrainCount, localAsyncQueue));
        }
    }

    // ------------------------------------------------------------------------
    // transferTasks — pops `count` items from `src` and pushes them into `dst`.
    // ------------------------------------------------------------------------
    public static void transferTasks(LinkedBlockingQueue<Runnable> src,
                                     LinkedBlockingQueue<Runnable> dst, int count) {
        for (int i = 0; i < count; i++) {
            // Peek, then poll only after a successful put, so a failed put leaves the task in src.
            Runnable task = src.peek();
            if (task == null) {
                break;
            }
            try {
                dst.put(task);
                src.poll();
            } catch (Throwable th) {
                th.getMessage();
            }
        }
    }

    public final synchronized long getUploadTime(int eventType) {
        // Negative types are never stored and always read as 0.
        if (eventType < 0) return 0L;
        Long time = (Long) uploadTimes.get(eventType);
        return time != null ? time : 0L;
    }

    public final synchronized void setUploadTime(int eventType, long timestamp) {
        if (eventType < 0) return;
        uploadTimes.put(eventType, timestamp);
        EventRecord record = new EventRecord();
        record.type = eventType;
        record.time = timestamp;
        record.key = "";
        record.value = "";
        record.data = new byte[0];
        // Old rows of this type are deleted before the insert, leaving one stored time per type.
        config.deleteRecords(eventType);
        config.insertRecord(record);
        ContextUtil.saveUploadTime(timestamp);
    }
}
