package token

import android.content.Context
import java.util.UUID

/**
 * The device token: made once per install and kept in the app's private preferences.
 */
object TokenUtils {
    /** The stored token; a new one is made and stored when none is or [renew] is set. */
    @JvmStatic
    fun getToken(context: Context, renew: Boolean): String {
        val prefs = context.getSharedPreferences("token_utils", Context.MODE_PRIVATE)
        val stored = prefs.getString("tk", null)
        // An empty stored value counts as none, so a new token replaces it.
        if (!renew && !stored.isNullOrEmpty()) {
            return stored
        }
        // 32 hex characters: the 36-character UUID without its four dashes.
        val token = UUID.randomUUID().toString().replace("-", "")
        // apply() writes to disk in the background, but the next getString on these preferences
        // already sees the new value.
        prefs.edit().putString("tk", token).apply()
        return token
    }
}
