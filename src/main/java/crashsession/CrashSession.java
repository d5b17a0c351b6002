package crashsession;

/** The crash reporter's session in this process: the app id it reports for and when it began. */
public final class CrashSession {
    public final String appId;
    /**
     * Taken once, when the session is constructed, in milliseconds since the epoch.
     */
    public final long startTime = System.currentTimeMillis();

    public CrashSession(String appId) {
        this.appId = appId;
    }
}
