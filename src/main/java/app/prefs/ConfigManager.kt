package app.prefs

import app.subscribe.ui2.ProviderFactory
import com.base.subscribe.bean.UserInfo
import com.google.gson.Gson

/**
 * The subscribe module's store of the signed-in user: the user info as JSON under
 * "key_user_info", and the VIP keys UserManager writes beside it.
 */
class ConfigManager : PrefsStore(0) {
    override fun prefsName(): String = "sub_config"

    /** The stored user info, null when none is stored or it does not parse. */
    fun getUserInfo(): UserInfo? {
        // With no stored key, this returns null without parsing.
        val json = prefs.getString("key_user_info", null) ?: return null
        return try {
            // Any parse failure, malformed JSON included, gives null instead of throwing.
            Gson().fromJson(json, UserInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * Made on first access through ProviderFactory; lazy's default mode synchronises that
         * creation.
         */
        @JvmStatic
        val instance: ConfigManager by lazy(ProviderFactory)
    }
}
