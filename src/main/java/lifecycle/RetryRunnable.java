/*
 * Calls the owner's load with the captured retry count, with no readiness check. InitRetryRunnable
 * parks one of these when loading is not ready yet.
 */
package lifecycle;

public final class RetryRunnable implements Runnable {

    public final int retryCount;
    public final InitRetryTask owner;

    public RetryRunnable(InitRetryTask task, int retryCount) {
        this.owner = task;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        this.owner.load(this.retryCount);
    }
}
