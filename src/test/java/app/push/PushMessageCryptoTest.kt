package app.push

import android.app.Application
import android.util.Base64
import com.tools.pay.PushMessageHandler
import com.tools.pay.entity.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
        val hex = cipher.doFinal("新消息 hello".toByteArray()).joinToString("") { "%02X".format(it) }

        val message = PushMessage().apply { msg = PushMessageCrypto.decryptAes(hex) }
        val handler: PushMessageHandler = PushMessageCrypto
        handler.onNewMessage(message)
        handler.onNotificationClick(message)
        assertEquals("新消息 hello", message.msg)
        assertEquals(hex, PushMessageCrypto.encryptAes("新消息 hello"))
        // Text that is not a whole cipher text decrypts to nothing.
        assertNull(PushMessageCrypto.decryptAes("ABCD"))
    }

    @Test
    fun gzipBase64StartsWithTheLittleEndianLength() {
        val bytes = Base64.decode(PushMessageCrypto.gzipBase64("abcabc"), Base64.URL_SAFE)
        assertEquals(6, ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN).int)
        assertEquals("abcabc", GZIPInputStream(bytes.inputStream(4, bytes.size - 4)).readBytes().decodeToString())
    }
}
