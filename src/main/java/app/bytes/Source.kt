/*
 * Contract for reading up to byteCount bytes into a Utf8Buffer, with a timeout and closing.
 */
package app.bytes

import java.io.Closeable
import java.io.IOException

interface Source : Closeable {

    @Throws(IOException::class)
    fun read(sink: Utf8Buffer, byteCount: Long): Long

    fun timeout(): Timeout

    @Throws(IOException::class)
    override fun close()
}
