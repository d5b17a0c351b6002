package app.crash.report;

import java.io.Serializable;

/**
 * Stored upload record: a key with its count, tagged with the user id, app version and
 * channel it was written for. Records sort by {@code time}.
 */
public final class UploadRecord implements Serializable, Comparable {
    public long userId;
    public String channel;
    public String version;
    public String key;
    public long time;
    public int count;

    @Override
    public final int compareTo(Object o) {
        // Throws ClassCastException when compared with anything other than an UploadRecord.
        UploadRecord upload = (UploadRecord) o;
        return Long.compare(this.time, upload.time);
    }
}
