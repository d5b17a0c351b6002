package app.crash.report;

/** Debug switch of the crash reporter. */
public final class DebugConfig {
    /**
     * False until set; nothing in this class ever sets it.
     */
    public static boolean enabled;
}
