package app.crash.report;

/** The server's answer to a request, as ReportCodec.decodeResponse reads it: its result code. */
public final class DecodeParams extends BinaryStruct {
    public int result;

    @Override
    public final void readFrom(BinaryReader reader) {
        // Tag 0 here must stay the same as the tag writeTo uses.
        result = reader.readInt(result, 0, false);
    }

    @Override
    public final void writeTo(BinaryWriter writer) {
        writer.writeInt(result, 0);
    }
}
