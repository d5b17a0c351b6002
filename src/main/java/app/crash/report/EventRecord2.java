/*
 * One event entry with timestamp, kind, name, value, source, extras, remark and enabled flag, read
 * and written at tags 0 to 7 in field order. Timestamp and kind are read with the current field
 * value passed as default and the flag true, while the other fields pass false. On write the long,
 * byte and boolean are always emitted, while null strings and a null extras map are skipped.
 */
package app.crash.report;

import java.util.HashMap;
import java.util.Map;

public final class EventRecord2 extends BinaryStruct{
    public long timestamp = 0;
    public byte kind = 0;
    public String name = "";
    public String value = "";
    public String source = "";
    public Map<String, String> extras = null;
    public String remark = "";
    public boolean enabled = true;

    /**
     * One-entry map of empty strings that serves as the type template for reading extras at tag 5;
     * built once in the static initializer.
     */
    public static final HashMap DEFAULT_EXTRAS;
    static {
        DEFAULT_EXTRAS = new HashMap();
        DEFAULT_EXTRAS.put("", "");
    }

    @Override
    public final void readFrom(BinaryReader reader) {
        this.timestamp = reader.readLong(this.timestamp, 0, true);
        this.kind = reader.readByte(this.kind, 1, true);
        this.name = reader.readString(2, false);
        this.value = reader.readString(3, false);
        this.source = reader.readString(4, false);
        this.extras = (Map) reader.readObject(5, DEFAULT_EXTRAS, false);
        this.remark = reader.readString(6, false);
        this.enabled = reader.readBoolean(7, false);
    }

    @Override
    public final void writeTo(BinaryWriter writer) {
        writer.writeLong(this.timestamp, 0);
        writer.writeByte(this.kind, 1);
        String name = this.name;
        if (name != null) {
            writer.writeString(name, 2);
        }
        String value = this.value;
        if (value != null) {
            writer.writeString(value, 3);
        }
        String source = this.source;
        if (source != null) {
            writer.writeString(source, 4);
        }
        Map<String, String> extras = this.extras;
        if (extras != null) {
            writer.writeMap(extras, 5);
        }
        String remark = this.remark;
        if (remark != null) {
            writer.writeString(remark, 6);
        }
        writer.writeBoolean(7, this.enabled);
    }
}
