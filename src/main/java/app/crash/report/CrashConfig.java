package app.crash.report;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Settings of the crash reporter (app id, upload address) and the executor its uploads run on. */
public final class CrashConfig {
    private static CrashConfig instance;
    /** Where reports are posted; a setting, so that a run can point it at the stand-in collector. */
    public static String uploadUrl = "https://h.trace.qq.com/kv";

    public final String appId;
    /**
     * One thread runs the uploads, in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public CrashConfig(String appId) {
        this.appId = appId;
        // The most recently built config becomes the instance.
        instance = this;
    }

    public static CrashConfig getInstance() {
        return instance;
    }

    public final boolean isActive() {
        // Active until the executor is shut down; after that, execute rejects tasks.
        return !executor.isShutdown();
    }

    public final void execute(Runnable task) {
        executor.execute(task);
    }
}
