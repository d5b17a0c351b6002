/*
 * Persists SDK flags, tokens, user ids, a server time and per-key custom maps in the private
 * "pay_sdk" SharedPreferences. Each var delegates to PrefDelegate, whose decode lambda reads with
 * a default and whose encode lambda writes with apply. Because of apply, writes reach disk
 * asynchronously while later reads see the new value at once. Custom maps are stored as Gson JSON
 * strings.
 */
package com.tools.pay

import app.common.GsonHolder
import android.content.Context
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal object PaySettings {
    /**
     * Created on first access, so PaySdk.context must be set before any property here is read or
     * written.
     */
    val prefs by lazy {
        PaySdk.context.getSharedPreferences("pay_sdk", Context.MODE_PRIVATE)
    }

    private class PrefDelegate<V>(
        private val key: String?,
        private val decode: (key: String) -> V,
        private val encode: (key: String, value: V) -> Unit
    ) : ReadWriteProperty<Any, V> {
        /**
         * A null key falls back to the property name; every delegate here passes an explicit key.
         */
        override fun getValue(thisRef: Any, prop: KProperty<*>) = decode(key ?: prop.name)
        override fun setValue(thisRef: Any, prop: KProperty<*>, v: V) = encode(key ?: prop.name, v)
    }

    /**
     * A missing key reads as an empty string, not null, despite the String? property type.
     */
    private fun stringPref(key: String?) =
        PrefDelegate(key, { prefs.getString(it, "") }, { k, v -> prefs.edit().putString(k, v).apply() })

    // 是否首次打开
    var isFirstOpen: Boolean by PrefDelegate("k_isfstop", { prefs.getBoolean(it, true) }, { k, v -> prefs.edit().putBoolean(k, v).apply() })

    // 是否注册
    var hasRegister: Boolean by PrefDelegate("k_hasregis", { prefs.getBoolean(it, false) }, { k, v -> prefs.edit().putBoolean(k, v).apply() })

    // 是否vip
    var isVip: Boolean by PrefDelegate("k_isvpi", { prefs.getBoolean(it, false) }, { k, v -> prefs.edit().putBoolean(k, v).apply() })

    // 是否登录
    var isLogin: Boolean by PrefDelegate("k_islgin", { prefs.getBoolean(it, false) }, { k, v -> prefs.edit().putBoolean(k, v).apply() })

    /**
     * 推送token
     */
    var pushDeviceToken: String? by stringPref("k_pualdtk")

    /**
     *  通知开关是否开启
     */
    var notificationSwitch: Boolean by PrefDelegate("k_notienble", { prefs.getBoolean(it, true) }, { k, v -> prefs.edit().putBoolean(k, v).apply() })

    /**
     * 本地缓存的DeviceToken
     */
    var deviceToken: String? by stringPref("k_pdtk")

    /**
     * 本地缓存的UserId
     */
    var userId: String? by stringPref("k_uid")

    /**
     * 是否新用户
     */
    var isNewUser: Boolean by PrefDelegate("k_newuser", { prefs.getBoolean(it, false) }, { k, v -> prefs.edit().putBoolean(k, v).apply() })

    /**
     * 本地缓存的业务UserId
     */
    var businessUserId: String? by stringPref("k_busuid")

    /**
     * 手机上一次获取的服务器时间，默认值为初始化时的当前时间
     */
    var recentlyServerTime: Long by System.currentTimeMillis().let<Long, ReadWriteProperty<Any, Long>> { defaultTime ->
        PrefDelegate(
            "k_rctstim",
            { prefs.getLong(it, defaultTime) },
            { k, v -> prefs.edit().putLong(k, v).apply() }
        )
    }

    /**
     * 业务相关的自定义Map信息
     */
    private val customMapKey = "k_custom_"

    fun getCustomMap(key: String?): Map<String, Any?>? {
        // A null key is concatenated as text, so it reads and writes "k_custom_null". A missing
        // entry yields an empty string, which Gson parses to null.
        val content = prefs.getString(customMapKey + key, "")
        val type: Type =
            object : TypeToken<Map<String?, Any?>?>() {}.type
        return GsonHolder.gson.fromJson(content, type)
    }

    fun putCustomMap(key: String?, map: Map<String, Any?>?) {
        if (map != null) {
            // A null map removes the entry, so a later getCustomMap returns null.
            prefs.edit().putString(customMapKey + key, GsonHolder.gson.toJson(map)).apply()
        } else {
            prefs.edit().remove(customMapKey + key).apply()
        }
    }
}
