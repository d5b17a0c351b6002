/*
 * Discards every byte written to it by skipping it in the source buffer, so flush and close do
 * nothing.
 */
package app.bytes

import java.io.EOFException

class BlackholeSink : Sink {
    @Throws(EOFException::class)
    override fun write(source: Utf8Buffer, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {}

    override fun timeout(): Timeout = Timeout.NONE

    override fun close() {}
}
