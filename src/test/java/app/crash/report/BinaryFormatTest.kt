/*
 * Writes fields with BinaryWriter and reads them back with BinaryReader to check the byte layout
 * of field heads and the round trip of a crash report, including an absent optional field. It also
 * checks that reading fails when a required field is missing, that a request packet carries a
 * length prefix, and that a drain task runs no more tasks than its count.
 */
package app.crash.report

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.concurrent.LinkedBlockingQueue

/** The rules of the binary format and of the upload queues. */
class BinaryFormatTest {
    @Test
    fun headsPutTheTypeLowAndTheTagHighWithLargeTagsInASecondByte() {
        val writer = BinaryWriter()
        writer.writeInt(100, 3)
        writer.writeBoolean(20, false)
        writer.writeString("x".repeat(300), 1)
        val bytes = ByteBufferUtil.toByteArray(writer.buffer)
        // tag 3, one-byte int (type 0): 0x30 100; tag 20, zero (type 12): 0xFC 20; tag 1, long string (type 7).
        assertArrayEquals(byteArrayOf(0x30, 100, 0xFC.toByte(), 20, 0x17, 0, 0, 1, 44), bytes.copyOf(9))
        // After the head 0x17, the four length bytes 0, 0, 1, 44 give 256 + 44 = 300, and the 300
        // characters follow, for 9 + 300 bytes in all.
        assertEquals(9 + 300, bytes.size)
    }

    @Test
    fun aReportReadsBackAsWrittenAndMissingOptionalFieldsReadAsNull() {
        val report = CrashReportData().apply {
            // Five billion is beyond Int's range, so the round trip also covers a long-sized
            // timestamp.
            appId = "a"; timestamp = 5_000_000_000L; sdkVersion = "1004"; appVersion = null
            extras = mapOf("k" to "v"); platform = 70000; stack = StackEntry("main", "trace")
            logs = arrayListOf(StackEntry("log", "line")); isSuccess = false
        }
        val bytes = ReportCodec.serialize(report)
        val read = CrashReportData()
        read.readFrom(BinaryReader(bytes).apply { charset = "utf-8" })
        assertEquals(5_000_000_000L, read.timestamp)
        assertNull(read.appVersion)
        assertEquals(mapOf("k" to "v"), read.extras)
        assertEquals(70000, read.platform)
        assertEquals("trace", read.stack.text)
        assertEquals("line", read.logs.single().text)
        assertFalse(read.isSuccess)
    }

    @Test(expected = SerializeException::class)
    fun aMissingRequiredFieldFailsTheRead() {
        // A serialized StackEntry lacks the report's required fields, so reading those bytes as a
        // report throws.
        CrashReportData().readFrom(BinaryReader(ReportCodec.serialize(StackEntry("n", "t"))))
    }

    @Test
    fun aPacketIsPrefixedWithItsLengthAndDecodesToItsRequest() {
        val sent = ReportRequest().apply { requestId = 7; appId = "app"; body = byteArrayOf(1, 2, 3) }
        val packet = ReportCodec.encodeRequest(sent)!!
        // The first four bytes, read big-endian by ByteBuffer, equal the packet's whole length, so
        // the prefix counts itself.
        assertEquals(packet.size, java.nio.ByteBuffer.wrap(packet).int)
        val decoder = RequestEncoder().apply { request.version = 3; charset = "utf-8" }
        decoder.decodeResponse(packet)
        val read = decoder.getDetail(ReportRequest()) as ReportRequest
        assertEquals(7, read.requestId)
        assertArrayEquals(byteArrayOf(1, 2, 3), read.body)
        // Shorter than its size head, a packet is refused.
        assertNull(ReportCodec.decodeResponse(byteArrayOf(0, 0)))
    }

    @Test
    fun aDrainRunsAtMostItsCountOfTasks() {
        val queue = LinkedBlockingQueue<Runnable>()
        var ran = 0
        repeat(3) { queue.put(Runnable { ran++ }) }
        // With three tasks queued and a count of 2, two run and one remains.
        QueueDrainTask(2, queue).run()
        assertEquals(2, ran)
        assertEquals(1, queue.size)
    }
}
