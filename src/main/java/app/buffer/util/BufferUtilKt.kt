/*
 * Helpers over a ring of linked byte segments, where each segment's readable bytes run from pos up
 * to limit and next leads to the following segment. Two of them walk bytes across segment
 * boundaries: one compares a byte run with an array, the other matches the buffer's leading bytes
 * against the int-array trie of a SelectOptions. The third reads one text line given the index of
 * its '\n', dropping a preceding '\r'.
 */
package app.buffer.util

import app.bytes.BufferSegment
import app.bytes.SelectOptions
import app.bytes.Utf8Buffer
import java.io.EOFException

@JvmField
val HEX_DIGITS = "0123456789abcdef".toByteArray()


/**
 * Compares bytes[1] through bytes[bytesOffset - 1] with consecutive buffer bytes starting at pos,
 * and returns false at the first difference.
 */
fun rangeEquals(
        segment: BufferSegment,
        pos: Int,
        bytes: ByteArray,
        bytesOffset: Int
): Boolean {
    var seg1 = segment
    var pos1 = pos
    var limit = seg1.limit
    var data = seg1.data
    var i = 1
    while (i < bytesOffset) {
        // When the current segment is used up, reading continues at the start of the next
        // segment's readable range.
        if (pos1 == limit) {
            seg1 = seg1.next!!
            data = seg1.data
            pos1 = seg1.pos
            limit = seg1.limit
        }
        if (data!![pos1] != bytes[i]) return false
        i++
        pos1++
    }

    return true
}

@Throws(EOFException::class)
fun Utf8Buffer.readUtf8Line(newline: Long): String {
    // The newline > 0 test keeps getByte from being called with -1 when '\n' is the first byte.
    // For "ab\r\n" with newline 3, this returns "ab" and skips 2 bytes.
    return if (newline > 0 && getByte(newline - 1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readUtf8(newline - 1L)
        skip(2L)
        result

    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = readUtf8(newline)
        skip(1L)
        result
    }
}

/**
 * Each trie node holds a scan-or-select int, then a prefix result (-1 for none). A negative count
 * is followed by that many bytes and one next value. A count n of zero or more is followed by n
 * choice bytes and then n next values. A next value of zero or more is the index of the matched
 * option; a negative one is minus the trie offset of the next node.
 */
fun Utf8Buffer.select(options: SelectOptions, selectTruncated: Boolean): Int {
    // An empty buffer returns -2 when selectTruncated is set, otherwise -1.
    val head = head ?: return if (selectTruncated) -2 else -1

    var s = head.data
    var pos = head.pos
    var limit = head.limit
    val trie = options.trie

    var seg: BufferSegment? = head
    var result = -1
    var triePos = 0
    var pos1 = 0
    select@ while (true) {
        val scanOrSelect = trie[triePos++]
        val possiblePrefixResult = trie[triePos++]
        if (possiblePrefixResult != -1) result = possiblePrefixResult
        if (seg == null) break

        if (scanOrSelect < 0) {
            // A negative count means a run of bytes that must all match in order.
            val scanByteCount = -1 * scanOrSelect
            val trieLimit = triePos + scanByteCount
            scan@ while (true) {
                val b = s!![pos++].toInt() and 0xff
                if (b != trie[triePos++]) return result
                val scanComplete = triePos == trieLimit
                if (pos == limit) {
                    seg = seg!!.next!!
                    s = seg!!.data
                    pos = seg!!.pos
                    limit = seg!!.limit

                    // Coming back to head means every segment has been read.
                    if (seg === head) {
                        // If the data ends partway through a scan, control jumps to the final
                        // return.
                        if (!scanComplete) break@select

                        seg = null // We were exhausted at the end of the scan.
                    }
                }
                if (scanComplete) {
                    pos1 = trie[triePos]
                    break@scan
                }
            }

        } else {
            val selectChoiceCount = scanOrSelect
            val b = s!![pos++].toInt() and 0xff
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) return result

                if (b == trie[triePos]) {
                    // For example, with 2 choices and a match at trie[triePos], the next value is
                    // read from trie[triePos + 2].
                    pos1 = trie[triePos + selectChoiceCount]
                    break
                }
                triePos++
            }

            if (pos == limit) {
                seg = seg!!.next!!
                s = seg!!.data
                pos = seg!!.pos
                limit = seg!!.limit

                if (seg === head) {
                    seg = null // No more segments! The next trie node will be our last.
                }
            }
        }

        if (pos1 >= 0) return pos1
        triePos = -1 * pos1
    }

    return if (selectTruncated) -2 else result
}
