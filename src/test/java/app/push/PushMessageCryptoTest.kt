/*
 * Tests PushMessageCrypto in two roles: as a set of string helpers, and as the PushMessageHandler
 * that receives pushes. The helpers are hex AES encryption and decryption plus a length-prefixed
 * gzip Base64 encoding. The first two tests call them directly and compare against values built
 * with standard JDK classes. The third starts the real App and waits until the push agent holds
 * PayPush's receiver. It then feeds that receiver a custom Umeng message, and a Robolectric shadow
 * captures what reaches onNewMessage.
 */
package app.push

import android.app.Application
import android.util.Base64
import com.tools.pay.PushMessageHandler
import com.tools.pay.entity.PushMessage
import com.torravia.cammark.App
import com.torravia.cammark.agreeOnFirstStart
import com.torravia.cammark.awaitOnMain
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushMessageCryptoTest {
    @Test
    fun aPushMessageIsDecryptedAndHandled() {
        // The sender encrypts with AES-128-CBC under the zero key and the MD5 of "" as IV, in hex.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(ByteArray(16), "AES"),
            IvParameterSpec(MessageDigest.getInstance("MD5").digest(ByteArray(0))))
        // Java's formatter prints a negative byte as unsigned, so every byte becomes exactly two
        // upper-case hex characters, the form encryptAes must match.
        val hex = cipher.doFinal("新消息 hello".toByteArray()).joinToString("") { "%02X".format(it) }

        // Decrypted before the handler calls so they receive readable text.
        val message = PushMessage().apply { msg = PushMessageCrypto.decryptAes(hex) }
        val handler: PushMessageHandler = PushMessageCrypto
        // Both handler callbacks run on the decrypted message; the next assertion checks that msg
        // is left as decrypted.
        handler.onNewMessage(message)
        handler.onNotificationClick(message)
        assertEquals("新消息 hello", message.msg)
        // Key and IV are fixed, so encryption is deterministic and encryptAes must reproduce the
        // same hex exactly.
        assertEquals(hex, PushMessageCrypto.encryptAes("新消息 hello"))
        // Text that is not a whole cipher text decrypts to nothing.
        assertNull(PushMessageCrypto.decryptAes("ABCD"))
    }

    @Test
    fun gzipBase64StartsWithTheLittleEndianLength() {
        // Decoded with the URL_SAFE alphabet, the one gzipBase64 is expected to emit.
        val bytes = Base64.decode(PushMessageCrypto.gzipBase64("abcabc"), Base64.URL_SAFE)
        // The first four bytes hold the uncompressed length as a little-endian int (6 for
        // "abcabc"), and the gzip stream starts right after them.
        assertEquals(6, ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN).int)
        assertEquals("abcabc", GZIPInputStream(bytes.inputStream(4, bytes.size - 4)).readBytes().decodeToString())
    }

    /** The app's start registers push with PayPush's handlers, and a message the push agent gets reaches PushMessageCrypto. */
    @Test
    @Config(application = App::class, instrumentedPackages = ["app.push"], shadows = [ShadowPushMessageCrypto::class])
    fun theAppRegistersPushAndMessagesReachPushMessageCrypto() {
        // The list lives in a companion object and so outlives a single test; it is cleared before
        // use.
        ShadowPushMessageCrypto.received.clear()
        val app = agreeOnFirstStart().application
        val agent = PushAgent.getInstance(app)
        // Umeng's init and the registration run on an IO thread; the message handler is set last.
        val handler = awaitOnMain { agent.messageHandler?.takeIf { it.javaClass.name == "com.tools.pay.PayPush\$PushMessageReceiver" } }
        assertEquals("com.tools.pay.PayPush\$RegisterCallback", agent.registerCallback?.javaClass?.name)

        val message = JSONObject().put("msg_id", "m1").put("display_type", "custom")
            .put("body", JSONObject().put("title", "新消息").put("text", "hello"))
            .put("extra", JSONObject().put("noticeId", "n7"))
        (handler as UmengMessageHandler).handleMessage(app, UMessage(message))
        val received = ShadowPushMessageCrypto.received.single()
        assertEquals("n7", received.id)
        assertEquals("hello", received.msg)
    }

    /** Keeps the messages handed to PushMessageCrypto (its package is instrumented for this). */
    @Implements(PushMessageCrypto::class)
    class ShadowPushMessageCrypto {
        /**
         * Only onNewMessage is replaced; PushMessageCrypto's other methods keep their real code
         * under the shadow.
         */
        @Implementation
        fun onNewMessage(pushMessage: PushMessage) {
            received += pushMessage
        }

        companion object {
            val received = mutableListOf<PushMessage>()
        }
    }
}
