/*
 * Copies a ByteBuffer's written bytes into a new array; its static initializer fills two per-byte
 * tables from a sixteen-entry table.
 */
package app.crash.report;

import java.nio.ByteBuffer;

public final class ByteBufferUtil {
    /**
     * Copies from index 0 up to position and ignores limit, so it needs an array-backed buffer
     * such as BinaryWriter's.
     */
    public static byte[] toByteArray(ByteBuffer value) {
        int size = value.position();
        byte[] array = new byte[size];
        System.arraycopy(value.array(), 0, array, 0, size);
        return array;
    }

    public static final int ZERO = 0;

    // Builds hex lookup tables that are not kept afterwards.
    static {
        final byte[] hexCharTable = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70};
        final byte[] hexByteLow = new byte[256];
        final byte[] hexByteHigh = new byte[256];

        for (int h = 0; h < 256; h++) {
            hexByteHigh[h] = hexCharTable[(h >>> 4)];
            hexByteLow[h] = hexCharTable[(h & 0x0F)];
        }
    }
}
