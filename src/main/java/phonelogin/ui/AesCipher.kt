/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using the UTF-8 bytes of
 * KHelper.INSTANCE.s1 as the key and Base64 text with no line breaks as the wire form. Both
 * directions return null for null or blank input and for any exception on the way, such as a key
 * that is not 16, 24 or 32 bytes, so callers cannot tell these failures apart.
 */
package phonelogin.ui

import android.os.Build
import com.jy.khelper.utils.KHelper
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    fun encrypt(plainText: String?): String? {
        if (plainText.isNullOrBlank()) return null
        return runCatching {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(KHelper.INSTANCE.s1.toByteArray(Charsets.UTF_8), "AES")
            )
            val encryptedBytes = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
            // java.util.Base64 is only available from API 26 (O); older devices use
            // android.util.Base64 with NO_WRAP, which also adds no line breaks, so both branches
            // give the same text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getEncoder().encodeToString(encryptedBytes)
            } else {
                android.util.Base64.encodeToString(encryptedBytes, android.util.Base64.NO_WRAP)
            }
        }.getOrNull()
    }

    fun decrypt(cipherText: String?): String? {
        if (cipherText.isNullOrBlank()) return null
        return runCatching {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(KHelper.INSTANCE.s1.toByteArray(Charsets.UTF_8), "AES")
            )
            val decodedBytes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getDecoder().decode(cipherText)
            } else {
                android.util.Base64.decode(cipherText, android.util.Base64.NO_WRAP)
            }
            val decryptedBytes = cipher.doFinal(decodedBytes)
            String(decryptedBytes, Charsets.UTF_8)
        }.getOrNull()
    }
}
