/*
 * Runnable that flushes ReportQueue when run.
 */
package lifecycle;

public final class RetryTask implements Runnable {
    public RetryTask() {
    }

    @Override
    public void run() {
        ReportQueue.flush();
    }
}
