package app.crash.report;

/** A file attached to a crash report: its name and bytes. */
public final class FileInfo extends BinaryStruct {
    public String name = "";
    public byte[] data;

    @Override
    public final void readFrom(BinaryReader reader) {
        name = reader.readString(0, false);
        data = reader.readBytes(1, false);
    }

    @Override
    public final void writeTo(BinaryWriter writer) {
        if (name != null) writer.writeString(name, 0);
        // data starts null, so an entry with no bytes set writes only its name.
        if (data != null) writer.writeBytes(data, 1);
    }
}
