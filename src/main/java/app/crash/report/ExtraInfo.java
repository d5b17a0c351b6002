/*
 * Holds the device id, memory and disk strings of a crash report and reads or writes them as field
 * numbers 0, 1 and 2, in the same order both ways.
 */
package app.crash.report;

/** The device a crash report comes from: its id, memory and disk. */
public final class ExtraInfo extends BinaryStruct {
    public String deviceId = "";
    public String memory = "";
    public String disk = "";

    @Override
    public final void readFrom(BinaryReader reader) {
        deviceId = reader.readString(0, false);
        memory = reader.readString(1, false);
        disk = reader.readString(2, false);
    }

    @Override
    public final void writeTo(BinaryWriter writer) {
        // A field set to null is left out of the output rather than written.
        if (deviceId != null) writer.writeString(deviceId, 0);
        if (memory != null) writer.writeString(memory, 1);
        if (disk != null) writer.writeString(disk, 2);
    }
}
