package app.crash.report;

import java.util.ArrayList;

/** The logs a crash report carries. */
public final class RecordStore {
    public static final ArrayList records = new ArrayList();

    /** The log handed in (the ANR log when anr is set); null when there is none. */
    public static String readLog(boolean anr, String log) {
        // Returns its argument unchanged; anr has no effect on the result.
        return log;
    }
}
