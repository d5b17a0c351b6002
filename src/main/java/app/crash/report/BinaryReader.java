/*
 * Decodes tagged binary values into numbers, strings, byte arrays, maps, lists and structs, with a
 * prototype naming the type expected. The reader keeps one buffer position. Each read first finds
 * the field by its tag from the current position and then decodes the value, so a struct's fields
 * must be read in ascending tag order. An absent optional field yields the given default or null.
 * An absent required field or a mismatched type throws SerializeException.
 */
package app.crash.report;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the tagged values that BinaryWriter writes: a head byte (type in the low nibble, tag in the
 * high nibble, tags from 15 in a second byte), then the value. A struct's fields come in tag order,
 * so a reader looks for a tag by skipping the fields before it.
 */
public final class BinaryReader {
    public ByteBuffer buffer;
    /**
     * Strings are decoded in this charset unless the caller changes it; CrashReporter sets utf-8
     * before reading.
     */
    public String charset = "GBK";
    /**
     * type and tag hold the head most recently read by peekHead, for the method that called it.
     */
    private int type;
    private int tag;

    public BinaryReader() {
    }

    public BinaryReader(byte[] data) {
        buffer = ByteBuffer.wrap(data);
    }

    public BinaryReader(byte[] data, int position) {
        this(data);
        buffer.position(position);
    }

    /** Reads the head at the position into type and tag without moving; returns its size. */
    private int peekHead() {
        // For head 0x23 the type is 3 and the tag is 2. For 0xF6 followed by 0x14 the type is 6
        // and the tag is 20, giving a head of two bytes.
        int head = buffer.get(buffer.position()) & 0xFF;
        type = head & 0x0F;
        tag = head >> 4;
        if (tag == 15) {
            tag = buffer.get(buffer.position() + 1) & 0xFF;
            return 2;
        }
        return 1;
    }

    private void readHead() {
        buffer.position(buffer.position() + peekHead());
    }

    /** Moves past the head of the field with this tag; false when the struct has no such field. */
    private boolean skipToTag(int wanted) {
        while (buffer.hasRemaining()) {
            int size = peekHead();
            // A struct end (type 11) or a higher tag means the wanted field is absent. The head is
            // left unread, so a later read of a higher tag, or of the struct end, still finds it.
            if (type == 11 || tag > wanted) {
                return false;
            }
            buffer.position(buffer.position() + size);
            // The position now sits at the field's value, which the caller decodes.
            if (tag == wanted) {
                return true;
            }
            skipField(type);
        }
        return false;
    }

    private void skipField(int fieldType) {
        int count;
        switch (fieldType) {
            // Fixed value sizes by type: type 0 is one byte, type 1 two bytes, types 2 and 4 four
            // bytes, types 3 and 5 eight bytes.
            case 0: skip(1); break;
            case 1: skip(2); break;
            case 2: case 4: skip(4); break;
            case 3: case 5: skip(8); break;
            // Type 6 has a one-byte unsigned length before its bytes; type 7 has a four-byte
            // length.
            case 6: skip(buffer.get() & 0xFF); break;
            case 7: skip(buffer.getInt()); break;
            case 8:
                // A map's count is itself a tagged int at tag 0. It is followed by count keys and
                // count values, each a whole tagged field.
                count = readInt(0, 0, true);
                for (int i = 0; i < count * 2; i++) skipNext();
                break;
            case 9:
                count = readInt(0, 0, true);
                for (int i = 0; i < count; i++) skipNext();
                break;
            // A nested struct is skipped up to and including its own end head.
            case 10: skipToStructEnd(); break;
            // Types 11 and 12 have no value bytes after the head.
            case 11: case 12: break;
            case 13:
                // A byte array has an inner head, then a tagged int length, then the raw bytes.
                readHead();
                skip(readInt(0, 0, true));
                break;
            default: throw new SerializeException("invalid type: " + fieldType);
        }
    }

    private void skip(int bytes) {
        buffer.position(buffer.position() + bytes);
    }

    private void skipNext() {
        readHead();
        skipField(type);
    }

    private void skipToStructEnd() {
        int fieldType;
        do {
            readHead();
            fieldType = type;
            // The end head is consumed too, so the loop stops just after the struct.
            skipField(fieldType);
        } while (fieldType != 11);
    }

    private boolean find(int wanted, boolean required) {
        if (skipToTag(wanted)) {
            return true;
        }
        if (required) {
            throw new SerializeException("require field not exist, tag: " + wanted);
        }
        return false;
    }

    public final long readLong(long value, int wanted, boolean required) {
        if (!find(wanted, required)) return value;
        switch (type) {
            // Type 12 stands for zero and carries no value bytes.
            case 12: return 0;
            // Narrower values are widened with their sign, so a byte 0xFF reads as -1.
            case 0: return buffer.get();
            case 1: return buffer.getShort();
            case 2: return buffer.getInt();
            case 3: return buffer.getLong();
            default: throw new SerializeException("type mismatch, tag: " + wanted);
        }
    }

    public final int readInt(int value, int wanted, boolean required) {
        // A value beyond int range keeps only its low 32 bits.
        return (int) readLong(value, wanted, required);
    }

    public final byte readByte(byte value, int wanted, boolean required) {
        return (byte) readLong(value, wanted, required);
    }

    public final boolean readBoolean(int wanted, boolean required) {
        return readByte((byte) 0, wanted, required) != 0;
    }

    public final String readString(int wanted, boolean required) {
        if (!find(wanted, required)) return null;
        int length;
        if (type == 6) length = buffer.get() & 0xFF;
        else if (type == 7) length = buffer.getInt();
        else throw new SerializeException("type mismatch, tag: " + wanted);
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        try {
            return new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform's default charset when the named one is not supported.
            return new String(bytes);
        }
    }

    public final byte[] readBytes(int wanted, boolean required) {
        if (!find(wanted, required)) return null;
        if (type != 13) throw new SerializeException("type mismatch, tag: " + wanted);
        readHead();
        byte[] bytes = new byte[readInt(0, 0, true)];
        buffer.get(bytes);
        return bytes;
    }

    /** Reads a map whose key and value types are those of the prototype's first entry. */
    public final Map readMap(Map prototype, int wanted, boolean required) {
        if (!find(wanted, required)) return null;
        if (type != 8) throw new SerializeException("type mismatch, tag: " + wanted);
        // Only the key and value of the prototype's first entry are used, to give the types. The
        // prototype must hold at least one entry, or this line throws.
        Map.Entry entry = (Map.Entry) prototype.entrySet().iterator().next();
        int count = readInt(0, 0, true);
        HashMap map = new HashMap();
        for (int i = 0; i < count; i++) {
            // Each key is read at tag 0 and each value at tag 1. When a key repeats, the last
            // value is kept.
            Object key = readObject(0, entry.getKey(), true);
            map.put(key, readObject(1, entry.getValue(), true));
        }
        return map;
    }

    /** Reads a list whose element type is that of the prototype's first element. */
    public final List readList(List prototype, int wanted, boolean required) {
        if (!find(wanted, required)) return null;
        if (type != 9) throw new SerializeException("type mismatch, tag: " + wanted);
        int count = readInt(0, 0, true);
        ArrayList list = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            // prototype.get(0) is reached only when count is above 0.
            list.add(readObject(0, prototype.get(0), true));
        }
        return list;
    }

    /** Reads a struct of the prototype's class. */
    public final BinaryStruct readStruct(BinaryStruct prototype, int wanted, boolean required) {
        if (!find(wanted, required)) return null;
        if (type != 10) throw new SerializeException("type mismatch, tag: " + wanted);
        BinaryStruct struct;
        try {
            // Creating the instance needs a no-argument constructor on the prototype's class.
            struct = prototype.getClass().newInstance();
        } catch (Exception e) {
            throw new SerializeException("read struct error: " + e);
        }
        struct.readFrom(this);
        // readFrom leaves any later fields and the end head unread. This call moves past them to
        // the first byte after the struct.
        skipToStructEnd();
        return struct;
    }

    /** Reads a value of the prototype's type. */
    public final Object readObject(int wanted, Object prototype, boolean required) {
        if (prototype instanceof Byte) return readByte((Byte) prototype, wanted, required);
        // Booleans are read as bytes, with any non-zero value meaning true.
        if (prototype instanceof Boolean) return readByte((byte) 0, wanted, required) != 0;
        if (prototype instanceof Short) return (short) readLong((Short) prototype, wanted, required);
        if (prototype instanceof Integer) return readInt((Integer) prototype, wanted, required);
        if (prototype instanceof Long) return readLong((Long) prototype, wanted, required);
        if (prototype instanceof String) return readString(wanted, required);
        if (prototype instanceof Map) return readMap((Map) prototype, wanted, required);
        if (prototype instanceof List) return readList((List) prototype, wanted, required);
        if (prototype instanceof BinaryStruct) return readStruct((BinaryStruct) prototype, wanted, required);
        if (prototype instanceof byte[]) return readBytes(wanted, required);
        throw new SerializeException("read object error: unsupport type. " + prototype.getClass());
    }

    public final Object readValue(int wanted, Object prototype, boolean required) {
        return readObject(wanted, prototype, required);
    }
}
