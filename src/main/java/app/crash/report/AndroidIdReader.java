/*
 * Carries the outcomes of crash uploads as immutable items and turns each item into one line of
 * the report log. The dispatcher is reached through a replaceable static holder.
 */
package app.crash.report;

import java.util.List;

import report.ReportLog;

/** Outcomes of crash uploads, one item a record, handed to the dispatcher. */
public final class AndroidIdReader {
    public static final class ReportItem {
        public final String id;
        public final String label;
        public final String content;
        public final boolean success;
        public final long elapsed;
        public final String mode;
        public final String message;

        public ReportItem(String id, String label, String content, boolean success, long elapsed, String mode, String message) {
            this.id = id;
            this.label = label;
            this.content = content;
            this.success = success;
            this.elapsed = elapsed;
            this.mode = mode;
            this.message = message;
        }
    }

    /** Writes each item to the report log. */
    public static class Dispatcher {
        public void dispatch(List<ReportItem> items) {
            for (ReportItem item : items) {
                // For label "crash", id "a1", mode "realtime", success true and elapsed 120, the
                // line reads "crash a1 realtime ok 120ms " followed by the message.
                ReportLog.logReport("upload", item.label + " " + item.id + " " + item.mode
                        + (item.success ? " ok " : " failed ") + item.elapsed + "ms " + item.message);
            }
        }
    }

    public static final class DispatcherHolder {
        /**
         * This field is static and not final, so another dispatcher can be put in its place.
         */
        public static Dispatcher dispatcher = new Dispatcher();
    }
}
