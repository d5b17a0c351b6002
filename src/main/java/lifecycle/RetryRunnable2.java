/*
 * Runs a posted config retry. While BaseConfigLoader.isRequesting is set it sends at once;
 * otherwise it parks a DelayedRetry in the loader's pendingTask, replacing any earlier one, for
 * the foreground listener to run.
 */
package lifecycle;

public final class RetryRunnable2 implements Runnable {
    public final BaseConfigLoader owner;
    public final int retryCount;

    public RetryRunnable2(BaseConfigLoader owner, int retryCount) {
        this.owner = owner;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        BaseConfigLoader associatedObject;
        if (BaseConfigLoader.isRequesting) {
            associatedObject = this.owner;
            associatedObject.sendRetry(this.retryCount);
        } else {
            associatedObject = this.owner;
            this.owner.pendingTask = new DelayedRetry(associatedObject, this.retryCount);
        }
    }
}
