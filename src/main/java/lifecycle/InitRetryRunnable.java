/*
 * Runs a delayed load for an InitRetryTask. When BaseConfigLoader.ready is set, it calls load with
 * the captured retry count right away. Otherwise it parks a RetryRunnable with the same count in
 * the task's pendingLoad, replacing any earlier one.
 */
package lifecycle;

public final class InitRetryRunnable implements Runnable {

    public final int retryCount;
    public final InitRetryTask owner;

    public InitRetryRunnable(InitRetryTask task, int retryCount) {
        this.owner = task;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        boolean okToRetry = BaseConfigLoader.ready;
        InitRetryTask task = this.owner;
        int retryCount = this.retryCount;
        if (okToRetry) {
            task.load(retryCount);
        } else {
            task.pendingLoad = new RetryRunnable(task, retryCount);
        }
    }
}
