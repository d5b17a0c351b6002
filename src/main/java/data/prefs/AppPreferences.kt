package data.prefs

import android.content.Context
import android.widget.Toast
import app.common.GsonHolder
import app.prefs2.PreferenceStore
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.network.entity.TeamUserInfo
import pay.PayUtils2

internal class AppPreferences(private val context: Context) : PreferenceStore() {
    private val flagKey = ""
    private val nameKey = ""
    private val phoneKey = ""
    private val emailKey = ""
    private val latitudeKey = ""
    private val longitudeKey = ""
    private val avatarKey = ""
    private val freeUsesKey = ""
    private val tokenKey = "key_l_t"
    private val teamUserInfoKey = "key_t_u_i"
    private val sessionKey = ""
    private val regionKey = ""
    private val deviceIdKey = ""
    private val notificationOpenKey = "key_is_notification_open"
    private val pushTokenKey = ""
    private val cacheKey = ""
    private val versionKey = ""
    private val installTimeKey = "key_app_install_time"
    private val uidKey = ""

    internal val defaultTemplateNameKey: String
    internal val teamUserInfo: TeamUserInfo?
        get() = GsonHolder.fromJson(readString(teamUserInfoKey), TeamUserInfo::class.java)

    init {
        defaultTemplateNameKey = "key_default_template_name"
    }

    val isFlagSet: Boolean
        get() = getBoolean2(flagKey, false)

    val name: String?
        get() = readString(nameKey)

    val phone: String?
        get() = readString(phoneKey)

    val avatar: String?
        get() {
            readString(avatarKey).let {
                return it.takeIf { !it.isNullOrEmpty() }
            }
        }

    val email: String?
        get() {
            readString(emailKey).let {
                return it.takeIf { !it.isNullOrEmpty() }
            }
        }

    val token: String?
        get() {
            readString(tokenKey).let {
                return it.takeIf { !it.isNullOrEmpty() }
            }
        }

    val hasToken: Boolean
        get() = token?.isNotBlank() ?: false

    // 1000.0 marks a coordinate that has not been stored yet
    val location: Pair<Double, Double>?
        get() {
            val latitude = when {
                getPrefs().contains(latitudeKey) -> Double.fromBits(getPrefs().getLong(latitudeKey, 0))
                else -> 1000.0
            }
            val longitude = when {
                getPrefs().contains(longitudeKey) -> Double.fromBits(getPrefs().getLong(longitudeKey, 0))
                else -> 1000.0
            }

            return when {
                latitude != 1000.0 && longitude != 1000.0 -> latitude to longitude
                else -> null
            }
        }

    fun setName(name: String) {
        putString2(nameKey, name)
    }

    fun consumeFreeUse(context: Context) {
        if (PayUtils2.isVip()) {
            return
        }

        val uses = getPrefs().getInt(freeUsesKey, 3) - 1
        putInt2(freeUsesKey, uses)
        if (getPrefs().getInt(freeUsesKey, 3) > 0) {
            Toast.makeText(context, context.getString(2132017869, getPrefs().getInt(freeUsesKey, 3)), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, context.getString(2132017868), Toast.LENGTH_SHORT).show()
        }
    }

    fun requireFreeUseOrRun(activity: HomeActivity, source: String, function: () -> Unit) {
        if (getPrefs().getInt(freeUsesKey, 3) > 0) {
            function()
        } else {
            PayUtils2.openSubscribePage(activity, source, null)
        }
    }

    companion object {
        private var instance: AppPreferences? = null

        fun getInstance(context: Context): AppPreferences {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = AppPreferences(context)
                    }
                }
            }

            return instance!!
        }
    }
}
