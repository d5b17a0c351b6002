package app.crash.report;

/** A stored row of the crash reporter: its type, time, key, value and data. */
public final class EventRecord {
    /**
     * A plain holder: fields stay 0 or null until set.
     */
    public int type;
    public long time;
    public String key;
    public String value;
    public byte[] data;
}
