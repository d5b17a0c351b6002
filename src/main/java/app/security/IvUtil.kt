package app.security

import java.security.MessageDigest

/** Derives a 16-byte initialisation vector from a seed. */
object IvUtil {
    @JvmStatic
    fun transform(seed: ByteArray): ByteArray = MessageDigest.getInstance("MD5").digest(seed)
}
