package app.crash.report;

/**
 * The header of a request packet: protocol version, request type, the servant and function it
 * calls, and the encoded body.
 */
public final class PacketHeader extends BinaryStruct {
    public int version;
    public int requestType;
    public String servantName;
    public String funcName;
    public byte[] body;

    @Override
    public final void readFrom(BinaryReader reader) {
        // Every field is required. Tags 3 and 4 are skipped, and writeTo must use the same tags 1,
        // 2, 5, 6 and 7.
        version = reader.readInt(version, 1, true);
        requestType = reader.readInt(requestType, 2, true);
        servantName = reader.readString(5, true);
        funcName = reader.readString(6, true);
        body = reader.readBytes(7, true);
    }

    @Override
    public final void writeTo(BinaryWriter writer) {
        writer.writeInt(version, 1);
        writer.writeInt(requestType, 2);
        writer.writeString(servantName, 5);
        writer.writeString(funcName, 6);
        writer.writeBytes(body, 7);
    }
}
