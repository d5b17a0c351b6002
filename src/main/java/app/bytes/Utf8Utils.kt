/*
 * Byte helpers that compare array ranges, check offset and count bounds, and format one byte as
 * two hex digits.
 */
package app.bytes

import app.watermark.HEX_DIGITS

const val MAGIC_NUMBER = -0x499602d2

val Utf8BufferCompanion = Utf8Buffer.Cursor()

fun rangeEquals(
    segmentPos: Int,
    segment: ByteArray,
    bytesPos: Int,
    bytes: ByteArray,
    count: Int,
): Boolean {
    for (i in 0 until count) {
        if (segment[segmentPos + i] != bytes[bytesPos + i]) return false
    }
    return true
}

fun checkOffsetAndCount(
    size: Long,
    offset: Long,
    byteCount: Long,
) {
    // (offset or byteCount) is negative if either one is; for example, size=10, offset=4,
    // byteCount=7 throws because 10-4 < 7.
    if (offset or byteCount < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

internal fun byteToHex(byte: Byte): String {
    val xx = byte.toInt()
    // Masking with 0xf keeps nibbles positive for negative bytes, so -1 gives two 'f' digits.
    val c0 = HEX_DIGITS[ (xx shr 4) and 0xf]
    val c1 = HEX_DIGITS[(xx) and 0xf]
    return charArrayOf(c0, c1).concatToString()
}
