package app.security

import android.content.Context
import android.util.Base64
import javax.crypto.KeyGenerator

/**
 * AES keys: the per-install key, made once and kept in the app's private preferences, and the
 * fitting of key material to the AES-128 key size.
 */
object KeyUtil {
    private const val PREFS = "key_util"
    private const val KEY_AES = "key_aes"

    /**
     * The stored key (Base64); a new random AES-128 key is made and stored when none is stored or
     * [renew] is set. Callers lock on KeyUtil so that concurrent callers share one key.
     */
    @JvmStatic
    fun getOrCreateKey(context: Context, renew: Boolean): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val stored = prefs.getString(KEY_AES, null)
        // An empty stored value counts as none and is replaced by a new key.
        if (!renew && !stored.isNullOrEmpty()) {
            return stored
        }
        val generator = KeyGenerator.getInstance("AES")
        // 128 bits is 16 raw bytes, which is 24 Base64 characters with padding.
        generator.init(128)
        val key = Base64.encodeToString(generator.generateKey().encoded, Base64.NO_WRAP)
        // apply writes to disk later, but the in-memory value changes at once, so the next call in
        // this process reads the new key.
        prefs.edit().putString(KEY_AES, key).apply()
        return key
    }

    /** The bytes cut or zero-padded to 16, the AES-128 key and block size. */
    @JvmStatic
    fun toKeyBytes(bytes: ByteArray): ByteArray = bytes.copyOf(16)
}
