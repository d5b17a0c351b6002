/*
 * Runnable that hands one thread and its throwable to the manager's reporter, then, if clearCache
 * is set, empties the app's pending reports. Any failure while reporting is printed and swallowed,
 * so it never propagates to the thread running the task.
 */
package app.crash.report;

public final class CrashCaptureTask implements Runnable{
    public CrashCaptureTask(CrashManager crashManager, Thread thread, Throwable throwable) {
        this.manager = crashManager;
        this.thread = thread;
        this.throwable = throwable;
        this.clearCache = false;
    }

    @Override
    public final void run() {
        try {
            this.manager.reporter.report(this.thread, this.throwable, false, true);
            if (this.clearCache) {
                AppInfo appInfo = AppInfo.from(this.manager.context);
                // Clearing holds appInfo.lock, so it is serialized with any other block
                // synchronized on the same object.
                synchronized (appInfo.lock) {
                    appInfo.pendingReports.clear();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            this.throwable.toString();
        }
    }

    public final CrashManager manager;
    public final Thread thread;
    public final Throwable throwable;
    public final boolean clearCache;
}
