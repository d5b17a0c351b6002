package app.crash.report;

import crashsession.CrashSession;

/** Holds the crash session of this process. */
public final class DeviceInfo2 {
    private static DeviceInfo2 instance;
    private CrashSession session;

    /**
     * Synchronized, so concurrent first calls all get the same instance.
     */
    public static synchronized DeviceInfo2 get() {
        if (instance == null) {
            instance = new DeviceInfo2();
        }
        return instance;
    }

    public static DeviceInfo2 getInstance() {
        return get();
    }

    /** The session, begun for the configured app id; null before CrashMonitor.init. */
    public final synchronized CrashSession getSession() {
        CrashConfig config = CrashConfig.getInstance();
        // While no CrashConfig exists this returns null, and the next call tries again.
        if (session == null && config != null) {
            session = new CrashSession(config.appId);
        }
        return session;
    }
}
