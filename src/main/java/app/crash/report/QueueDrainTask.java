package app.crash.report;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs up to {@code count} tasks taken from a queue, stopping early when the queue is empty.
 * Handed to the executor by {@link UploadManager#flushQueues()}.
 */
public final class QueueDrainTask implements Runnable {
    public final int count;
    public final LinkedBlockingQueue queue;

    public QueueDrainTask(int count, LinkedBlockingQueue queue) {
        this.count = count;
        this.queue = queue;
    }

    @Override
    public final void run() {
        // At most count tasks run, so tasks added to the queue later are not drained here; they
        // run one after another on the executor thread.
        for (int i = 0; i < count; i++) {
            Runnable task = (Runnable) queue.poll();
            if (task == null) {
                break;
            }
            task.run();
        }
    }
}
