/*
 * Timestamped entry with a description, label and pending flag; a null description is stored as an
 * empty string and pending starts false.
 */
package app.crash.report;

public final class Record {
    public final long timestamp;
    public String label;
    public String description;
    public boolean pending;

	public Record(String description, long timestamp) {
        label = "";
        this.description = "";
        pending = false;
        this.description = description == null ? "" : description;
        this.timestamp = timestamp;
        pending = false;
    }
}
