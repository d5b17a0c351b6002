package app.crash.report;

/** An upload that runs on its own upload thread. */
public final class AsyncUploadTask implements Runnable {
    public final UploadManager manager;
    public final Runnable task;

    public AsyncUploadTask(UploadManager manager, Runnable task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public final void run() {
        // Runs the task on whichever thread runs this wrapper.
        task.run();
    }
}
