/*
 * Implements PushMessageHandler and also gathers string helpers: AES/CBC hex encryption and
 * decryption, SHA-1 hashing, length-prefixed gzip with Base64, blank checks, date-pattern building
 * and null-tolerant lookups. Both AES methods build the key and IV through the same calls. The
 * encoding helpers catch their own exceptions and return null or an empty string, while
 * getDateFormat throws for an unknown style.
 */
package app.push

import android.util.Base64
import app.security.IvUtil
import app.security.KeyUtil
import com.tools.pay.PushMessageHandler
import com.tools.pay.entity.PushMessage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object PushMessageCrypto : PushMessageHandler {
    var pushThread: Thread? = null

    override fun onNewMessage(pushMessage: PushMessage) {
        pushMessage.toString()
    }

    override fun onNotificationClick(pushMessage: PushMessage) {
        pushMessage.toString()
    }

    /**
     * Returns the ciphertext as uppercase hex, two characters per byte, or null when key setup or
     * encryption throws.
     */
    fun encryptAes(value: String): String? {
        val encrypted: ByteArray? = try {
            val secretKeySpec = SecretKeySpec(
                KeyUtil.toKeyBytes(ByteArray(0)),
                "AES"
            )
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // 取IV失败时使用全零IV
            val iv: ByteArray = try {
                KeyUtil.toKeyBytes(
                    IvUtil.transform("".toByteArray(charset("UTF-8")))
                )
            } catch (e: Exception) {
                ByteArray(16)
            }
            cipher.init(
                1,
                secretKeySpec,
                IvParameterSpec(iv)
            )
            cipher.doFinal(value.toByteArray())
        } catch (e: Exception) {
            null
        }
        if (encrypted == null) {
            return null
        }
        val sb = StringBuffer(encrypted.size * 2)
        for (b in encrypted) {
            // Masking with 15 after the arithmetic shift keeps negative bytes correct: byte -86
            // (0xAA) shifts to -6, and -6 and 15 gives 10; -86 and 15 also gives 10, so the output
            // is "AA".
            sb.append("0123456789ABCDEF"[b.toInt() shr 4 and 15])
            sb.append("0123456789ABCDEF"[b.toInt() and 15])
        }
        return sb.toString()
    }

    fun decryptAes(value: String): String? {
        return try {
            val secretKeySpec = SecretKeySpec(
                KeyUtil.toKeyBytes(ByteArray(0)),
                "AES"
            )
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // 取IV失败时使用全零IV
            val iv: ByteArray = try {
                KeyUtil.toKeyBytes(
                    IvUtil.transform("".toByteArray(charset("UTF-8")))
                )
            } catch (e: Exception) {
                ByteArray(16)
            }
            cipher.init(
                2,
                secretKeySpec,
                IvParameterSpec(iv)
            )
            // Each pair of hex digits becomes one byte, so "FF" parses to 255 and narrows to -1.
            // An odd trailing digit is dropped, and a non-hex pair or bad padding throws and
            // yields null.
            val length: Int = value.length / 2
            val bytes = ByteArray(length)
            for (i in 0 until length) {
                val offset: Int = i * 2
                bytes[i] = value.substring(offset, offset + 2).toInt(16).toByte()
            }
            String(cipher.doFinal(bytes))
        } catch (e: Exception) {
            null
        }
    }

    fun sha1Hex(str: String?): String? {
        return try {
            // Null, empty or whitespace-only input returns null before any hashing.
            if (isBlank(str)) {
                return null
            }
            val messageDigest = MessageDigest.getInstance("SHA-1")
            messageDigest.update(str!!.toByteArray(charset("UTF-8")))
            val digest: ByteArray = messageDigest.digest()
            val builder = StringBuilder()
            for (index in digest.indices) {
                builder.append(String.format("", digest[index]))
            }
            builder.toString()
        } catch (e: Exception) {
            null
        }
    }

    fun gzipBase64(str: String?): String {
        return try {
            // The 4-byte little-endian prefix holds str.length, a count of UTF-16 chars rather
            // than of UTF-8 or compressed bytes; for example, length 5 gives 05 00 00 00.
            val intToByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(
                str!!.length
            ).array()
            val byteArrayOutputStream =
                ByteArrayOutputStream(
                    str.length
                )
            val gZIPOutputStream = GZIPOutputStream(byteArrayOutputStream)
            gZIPOutputStream.write(str.toByteArray(charset("UTF-8")))
            // Closing the gzip stream flushes the deflater and writes the trailer, so reading the
            // buffer before this would give incomplete data.
            gZIPOutputStream.close()
            byteArrayOutputStream.close()
            val bytes = ByteArray(byteArrayOutputStream.toByteArray().size + 4)
            System.arraycopy(intToByteArray, 0, bytes, 0, 4)
            System.arraycopy(
                byteArrayOutputStream.toByteArray(),
                0,
                bytes,
                4,
                byteArrayOutputStream.toByteArray().size
            )
            // Flag 8 is Base64.URL_SAFE, which writes '-' and '_' in place of '+' and '/'. A null
            // str fails at !! and returns an empty string.
            Base64.encodeToString(
                bytes,
                8
            )
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * True for null, empty or whitespace-only text: " \t" is blank, " a" is not.
     */
    fun isBlank(str: String?): Boolean {
        if (str != null) {
            val strLength: Int = str.length
            if (strLength != 0) {
                for (i in 0 until strLength) {
                    if (!Character.isWhitespace(str[i])) {
                        return false
                    }
                }
                return true
            }
        }
        return true
    }

    /**
     * Styles 0 to 3 are accepted for each part, and anything else throws IllegalArgumentException.
     * The date and time patterns are joined by one space and formatted with Locale.US.
     */
    fun getDateFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
        val s = StringBuilder()
        s.append(
            when (dateStyle) {
                0 -> "EEEE, MMMM d, yyyy"
                1 -> ""
                2 -> "MMM d, yyyy"
                3 -> ""
                else -> {
                    throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
                }
            }
        )
            .append(" ")
        s.append(
            when (timeStyle) {
                0 -> ""
                1 -> ""
                2 -> ""
                3 -> ""
                else -> {
                    throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
                }
            }
        )
        val format = s.toString()
        return SimpleDateFormat(
            format,
            Locale.US
        )
    }

    fun isNotBlank(str: String?): Boolean {
        return !isBlank(str)
    }

    fun equalsNullSafe(a: String?, b: String?): Boolean {
        // When a is null the ?. call yields null, so the result is whether b is also null;
        // otherwise String.equals decides.
        return a?.equals(b) ?: (b == null)
    }

    fun getMapValueOrEmpty(key: String?, map: Map<String?, String?>?): String {
        // A null map, a missing key and a key mapped to null all give an empty string.
        return map?.get(key) ?: ""
    }
}
