/*
 * Serializes values into a growable big-endian ByteBuffer as tagged fields: each value starts with
 * a head holding a type code and a field tag, then its payload. Integer values are narrowed to the
 * smallest width that holds them, strings carry a one- or four-byte length, and lists, maps and
 * structs nest further heads. Callers take the result from buffer up to its position, since
 * ensureCapacity swaps in a new buffer whenever it grows.
 */
package app.crash.report;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class BinaryWriter {
    /**
     * Encoding used by writeString; it defaults to GBK and callers may reassign it before writing,
     * as ReportCodec sets utf-8.
     */
    public String charset;
    /**
     * Swapped for a larger buffer by ensureCapacity, so read it only after writing finishes.
     */
    public ByteBuffer buffer;

    public BinaryWriter() {
        this(128);
    }

    public BinaryWriter(int size) {
        charset = "GBK";
        buffer = ByteBuffer.allocate(size);
    }

    // A zero byte is written as a bare head of type 12.
    public final void writeByte(byte value, int tag) {
        // Three bytes cover a head of up to two bytes plus the payload byte.
        ensureCapacity(3);
        if (value == 0) {
            writeHead((byte)12, tag);
        } else {
            writeHead((byte)0, tag);
            buffer.put(value);
        }
    }

    /**
     * The new size is twice the current capacity plus the request, and only bytes before the
     * position are copied; e.g. capacity 128 with 2 bytes left and 10 requested gives 276.
     */
    public final void ensureCapacity(int bytes) {
        if (buffer.remaining() < bytes) {
            ByteBuffer nb = ByteBuffer.allocate((buffer.capacity() + bytes) * 2);
            nb.put(buffer.array(), 0, buffer.position());
            buffer = nb;
        }
    }

    /**
     * Values from -32768 to 32767 go through writeShort, which may narrow further; e.g. 300 with
     * tag 2 becomes head 0x21 then 0x01 0x2C, and 0 becomes a single type-12 head.
     */
    public final void writeInt(int value, int tag) {
        ensureCapacity(6);
        if (value >= Short.MIN_VALUE && value <= Short.MAX_VALUE) writeShort((short)value, tag);
        else {
            writeHead((byte)2, tag);
            buffer.putInt(value);
        }
    }

    /**
     * Takes the tag first, unlike the other writers; false is written as a bare zero head and true
     * as a type-0 byte 1.
     */
    public final void writeBoolean(int tag, boolean value) {
        writeByte((byte)(value ? 1 : 0), tag);
    }

    /**
     * Longs that fit an int are handed to writeInt; only larger magnitudes use type 3 with eight
     * bytes.
     */
    public final void writeLong(long value, int tag) {
        ensureCapacity(10);
        if (value >= (long)Integer.MIN_VALUE && value <= Integer.MAX_VALUE) writeInt((int)value, tag);
        else {
            writeHead((byte)3, tag);
            buffer.putLong(value);
        }
    }

    /**
     * Dispatches on runtime type, with List matched before the array and Collection branches;
     * elements of arrays and collections are written with tag 0. A null obj matches no instanceof
     * test and throws NullPointerException at getClass.
     */
    public final void writeObject(Object obj, int tag) {
        if (obj instanceof Byte) {
            writeByte((Byte)obj, tag);
        } else if (obj instanceof Boolean) {
            writeBoolean(tag, (Boolean)obj);
        } else if (obj instanceof Short) {
            writeShort((Short)obj, tag);
        } else if (obj instanceof Integer) {
            writeInt((Integer)obj, tag);
        } else if (obj instanceof Long) {
            writeLong((Long)obj, tag);
        } else if (obj instanceof Float) {
            // Floats and doubles are never narrowed and use types 4 and 5.
            float value = (Float)obj;
            ensureCapacity(6);
            writeHead((byte)4, tag);
            buffer.putFloat(value);
        } else if (obj instanceof Double) {
            double value = (Double)obj;
            ensureCapacity(10);
            writeHead((byte)5, tag);
            buffer.putDouble(value);
        } else if (obj instanceof String) {
            writeString((String)obj, tag);
        } else if (obj instanceof Map) {
            writeMap((Map)obj, tag);
        } else if (obj instanceof List) {
            writeCollection((List)obj, tag);
        } else if (obj instanceof BinaryStruct) {
            writeStruct((BinaryStruct)obj, tag);
        } else if (obj instanceof byte[]) {
            writeBytes((byte[])obj, tag);
        } else if (obj instanceof boolean[]) {
            // Each primitive array is written as a type-9 list: the count, then every element with
            // its own head.
            boolean[] array = (boolean[])obj;
            ensureCapacity(8);
            writeHead((byte)9, tag);
            writeInt(array.length, 0);
            for (boolean element : array) writeBoolean(0, element);
        } else if (obj instanceof short[]) {
            short[] array = (short[])obj;
            ensureCapacity(8);
            writeHead((byte)9, tag);
            writeInt(array.length, 0);
            for (short element : array) writeShort(element, 0);
        } else if (obj instanceof int[]) {
            int[] array = (int[])obj;
            ensureCapacity(8);
            writeHead((byte)9, tag);
            writeInt(array.length, 0);
            for (int element : array) writeInt(element, 0);
        } else if (obj instanceof long[]) {
            long[] array = (long[])obj;
            ensureCapacity(8);
            writeHead((byte)9, tag);
            writeInt(array.length, 0);
            for (long element : array) writeLong(element, 0);
        } else if (obj instanceof float[]) {
            float[] array = (float[])obj;
            ensureCapacity(8);
            writeHead((byte)9, tag);
            writeInt(array.length, 0);
            for (float element : array) {
                ensureCapacity(6);
                writeHead((byte)4, 0);
                buffer.putFloat(element);
            }
        } else if (obj instanceof double[]) {
            double[] array = (double[])obj;
            ensureCapacity(8);
            writeHead((byte)9, tag);
            writeInt(array.length, 0);
            for (double element : array) {
                ensureCapacity(10);
                writeHead((byte)5, 0);
                buffer.putDouble(element);
            }
        } else if (obj.getClass().isArray()) {
            Object[] array = (Object[])obj;
            ensureCapacity(8);
            writeHead((byte)9, tag);
            writeInt(array.length, 0);
            for (Object element : array) writeObject(element, 0);
        } else if (obj instanceof Collection) {
            writeCollection((Collection)obj, tag);
        } else throw new SerializeException("write object error: unsupport type. " + obj.getClass());
    }

    /**
     * On an unknown charset name the platform default encoding is used instead.
     */
    public final void writeString(String value, int tag) {
        byte[] strBytes;
        try {
            strBytes = value.getBytes(charset);
        } catch (UnsupportedEncodingException ex) {
            strBytes = value.getBytes();
        }
        ensureCapacity(strBytes.length + 10);
        // Byte length, not character count, picks the form: up to 255 bytes take type 6 with a
        // one-byte length, so 200 is stored as the byte 0xC8, while 300 bytes take type 7 with a
        // four-byte length.
        if (strBytes.length > 255) {
            writeHead((byte)7, tag);
            buffer.putInt(strBytes.length);
            buffer.put(strBytes);
        } else {
            writeHead((byte)6, tag);
            buffer.put((byte)strBytes.length);
            buffer.put(strBytes);
        }
    }

    /**
     * A null collection is written as an empty list with count 0.
     */
    public final <T> void writeCollection(Collection<T> value, int tag) {
        ensureCapacity(8);
        writeHead((byte)9, tag);
        writeInt(value == null ? 0 : value.size(), 0);

        if (value != null) for (T v : value) writeObject(v, 0);
    }

    /**
     * Keys go out with tag 0 and values with tag 1, in the map's iteration order; a null map
     * writes count 0.
     */
    public final <K, V> void writeMap(Map<K, V> value, int tag) {
        ensureCapacity(8);
        writeHead((byte)8, tag);
        writeInt(value == null ? 0 : value.size(), 0);

        if (value != null) {
            for (Map.Entry<K, V> entry : value.entrySet()) {
                writeObject(entry.getKey(), 0);
                writeObject(entry.getValue(), 1);
            }
        }
    }

    /**
     * Brackets the struct's own fields between a type-10 head carrying the tag and a type-11 head
     * with tag 0.
     */
    public final void writeStruct(BinaryStruct value, int tag) {
        ensureCapacity(2);
        writeHead((byte)10, tag);
        value.writeTo(this);
        ensureCapacity(2);
        writeHead((byte)11, 0);
    }

    /**
     * Values from -128 to 127 fall through to writeByte.
     */
    public final void writeShort(short value, int tag) {
        ensureCapacity(4);
        if (value >= -128 && value <= 127) writeByte((byte)value, tag);
        else {
            writeHead((byte)1, tag);
            buffer.putShort(value);
        }
    }

    /**
     * Written as type 13, then an inner type-0 head, the compact length and the raw bytes.
     */
    public final void writeBytes(byte[] array, int tag) {
        ensureCapacity(8 + array.length);
        writeHead((byte)13, tag);
        writeHead((byte)0, 0);
        writeInt(array.length, 0);
        buffer.put(array);
    }

    // Low nibble holds the type, high nibble the tag; tags from 15 up follow in an extra byte.
    public final void writeHead(byte type, int tag) {
        // E.g. type 2 with tag 3 gives 0x32, and tag 20 gives 0xF2 then 0x14; tags of 256 or more
        // are rejected.
        if (tag < 15) buffer.put((byte)(type | tag << 4));
        else {
            if (tag < 256) {
                buffer.put((byte)(type | 240));
                buffer.put((byte)tag);
            } else
                throw new SerializeException("tag is too large: " + tag);
        }
    }
}
