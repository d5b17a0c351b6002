/*
 * Wraps the app's preferences behind named keys, with typed getters for profile fields, the login
 * token, a stored coordinate and the install time, plus a counter of free uses. Strings go through
 * readString and putString2 from PreferenceStore. Doubles are written as raw long bits and read
 * back by the location getter. The free-use counter starts at 3 when unset. consumeFreeUse lowers
 * it and shows a toast, while requireFreeUseOrRun runs the action only while it is above zero and
 * otherwise opens the subscribe page.
 */
package data.prefs

import android.content.Context
import android.widget.Toast
import app.common.GsonHolder
import app.prefs2.PreferenceStore
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.network.entity.TeamUserInfo
import pay.PayUtils2

class AppPreferences(val context: Context) : PreferenceStore() {
    val flagKey = "key_flag"
    private val nameKey = "key_name"
    val phoneKey = "key_phone"
    val emailKey = "key_email"
    val latitudeKey = "key_latitude"
    val longitudeKey = "key_longitude"
    val avatarKey = "key_avatar"
    private val freeUsesKey = "key_free_uses"
    val tokenKey = "key_l_t"
    val teamUserInfoKey = "key_t_u_i"
    val sessionKey = "key_session"
    val regionKey = "key_region"
    val deviceIdKey = "key_device_id"
    val notificationOpenKey = "key_is_notification_open"
    val keyPicturesCount = "key_pictures_count"
    val keyColumnRow = "key_column_row"
    val keyHeadType = "key_head_type"
    private val installTimeKey = "key_app_install_time"
    val uidKey = "key_uid"
    val firstPhotoKey = "key_first_photo"

    internal val defaultTemplateNameKey: String
    /**
     * Parsed from the stored JSON on every access; nothing is cached.
     */
    internal val teamUserInfo: TeamUserInfo?
        get() = GsonHolder.gson.fromJson(readString(teamUserInfoKey), TeamUserInfo::class.java)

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
            // Both null and empty stored strings come back as null; email and token follow the
            // same rule.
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

    /**
     * True only for a non-blank token; a whitespace-only token counts as absent.
     */
    val hasToken: Boolean
        get() = token?.isNotBlank() ?: false

    // 1000.0 marks a coordinate that has not been stored yet
    val location: Pair<Double, Double>?
        get() {
            val latitude = when {
                // A present key is decoded from the long bits that putDouble writes.
                getPrefs().contains(latitudeKey) -> Double.fromBits(getPrefs().getLong(latitudeKey, 0))
                else -> 1000.0
            }
            val longitude = when {
                getPrefs().contains(longitudeKey) -> Double.fromBits(getPrefs().getLong(longitudeKey, 0))
                else -> 1000.0
            }

            return when {
                // A coordinate that is missing, or stored as exactly 1000.0, makes the whole
                // result null.
                latitude != 1000.0 && longitude != 1000.0 -> latitude to longitude
                else -> null
            }
        }

    /** The place name the watermark last showed, stored under emailKey by BaseWatermarkView.updateLocation. */
    fun getLocationName(): String = email ?: ""

    /** The address text shown in the watermark's location part: the same stored place name. */
    fun getAddress(): String = email ?: ""

    /** The stored coordinate; (1000.0, 1000.0), the not-stored mark, before the first fix. */
    fun getLatLng(): Pair<Double, Double> = location ?: (1000.0 to 1000.0)

    fun setName(name: String?) {
        putString2(nameKey, name)
    }

    fun getInstallTime(): Long = getPrefs().getLong(installTimeKey, 0)

    fun saveInstallTime(time: Long) {
        getPrefs().edit().putLong(installTimeKey, time).apply()
    }

    // Stored as the raw bits of the double, the form the location getter reads back.
    fun putDouble(key: String, value: Double) {
        getPrefs().edit().putLong(key, value.toRawBits()).apply()
    }

    fun consumeFreeUse(context: Context) {
        // VIP users use up nothing and see no toast.
        if (PayUtils2.isVip()) {
            return
        }

        // The read defaults to 3, so the first call stores 2. The value is not clamped and keeps
        // falling below zero on later calls.
        val uses = getPrefs().getInt(freeUsesKey, 3) - 1
        putInt2(freeUsesKey, uses)
        // The stored value is read back to pick the toast: the remaining count while it is
        // positive, the other message at zero or below.
        if (getPrefs().getInt(freeUsesKey, 3) > 0) {
            Toast.makeText(context, context.getString(2132017869, getPrefs().getInt(freeUsesKey, 3)), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, context.getString(2132017868), Toast.LENGTH_SHORT).show()
        }
    }

    fun requireFreeUseOrRun(activity: HomeActivity, source: String, function: () -> Unit) {
        // This does not lower the counter itself, and VIP status is not checked here.
        if (getPrefs().getInt(freeUsesKey, 3) > 0) {
            function()
        } else {
            PayUtils2.openSubscribePage(activity, source, null)
        }
    }

    companion object {
        private var instance: AppPreferences? = null

        /**
         * The first call's context is kept; contexts passed later are ignored.
         */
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
