package util

import android.util.Base64

/**
 * Base64 text of bytes, on one line, as upload requests carry it.
 */
object Base64Utils {
    /**
     * NO_WRAP leaves out the line breaks DEFAULT adds every 76 characters.
     */
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
