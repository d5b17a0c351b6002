/*
 * Deferred config retry: when run, it calls sendRetry on its loader with the attempt count
 * captured when it was parked.
 */
package lifecycle;

public final class DelayedRetry implements Runnable {
    public final BaseConfigLoader owner;
    public final int retryCount;

    public DelayedRetry(BaseConfigLoader owner, int retryCount) {
        this.owner = owner;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        this.owner.sendRetry(this.retryCount);
    }
}
