package app.crash.report;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The handler of uncaught exceptions: captures each one into a crash report, then hands it on to
 * the handler that was installed before. anrDetected marks that an ANR came first.
 */
public final class CrashHandlerRegistry implements Thread.UncaughtExceptionHandler {
    public static CrashHandlerRegistry instance;

    public final Context context;
    public final AppInfo appInfo;
    public final CrashConfig config;
    public final RecordStore3 store;
    public final AtomicBoolean anrDetected = new AtomicBoolean(false);
    private Thread.UncaughtExceptionHandler previous;

    public CrashHandlerRegistry(Context context, AppInfo appInfo, CrashConfig config, RecordStore3 store) {
        this.context = context;
        this.appInfo = appInfo;
        this.config = config;
        this.store = store;
    }

    /** Becomes the default handler of uncaught exceptions. */
    public final synchronized void install() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // This stops a second install from making this handler its own previous one, which would
        // loop forever.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        CrashManager manager = CrashManager.getInstance();
        if (manager != null) {
            // Captured on the crashing thread before handing on, because the previous handler may
            // end the process.
            new CrashCaptureTask(manager, thread, throwable).run();
        }
        // Handing on keeps the handler installed earlier working.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
