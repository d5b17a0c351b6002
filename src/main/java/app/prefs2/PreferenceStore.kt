/*
 * Gives subclasses one lazily created key-value store and typed read and write helpers over it.
 * getPrefs chooses MMKV when its root directory is, or can be, set up, and otherwise the private
 * SharedPreferences file. It caches that choice in prefs, so every helper reuses the same store.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.tencent.mmkv.MMKV
import data.prefs.AppPreferences

abstract class PreferenceStore {

  @JvmField
  var prefs: SharedPreferences? = null

  fun readString(key: String?): String? {
    return getPrefs().getString(key, null)
  }

  fun getBoolean2(key: String?, defaultValue: Boolean): Boolean {
    return getPrefs().getBoolean(key, defaultValue)
  }

  /**
   * Subclasses must be AppPreferences because the context comes from that cast. Any other subclass
   * throws ClassCastException on first use.
   */
  fun getPrefs(): SharedPreferences {
    if (prefs == null) {
      val context = (this as AppPreferences).context
      var mmkvDir = MMKV.getRootDir()
      if (TextUtils.isEmpty(mmkvDir)) {
        try {
          mmkvDir = MMKV.initialize(context)
        } catch (e: UnsatisfiedLinkError) {
          // MMKV native library unavailable; fall back to SharedPreferences below
        }
      }
      val preferences: SharedPreferences
      if (TextUtils.isEmpty(mmkvDir)) {
        preferences = context.getSharedPreferences("watermark_config", Context.MODE_PRIVATE)
      } else {
        val mmkv = MMKV.defaultMMKV()
        // The boolean stored under the file's own name marks the one-time import from
        // SharedPreferences as done, so later starts skip the import.
        if (!mmkv.getBoolean("watermark_config", false)) {
          mmkv.importFromSharedPreferences(context.getSharedPreferences("watermark_config", Context.MODE_PRIVATE))
          mmkv.putBoolean("watermark_config", true)
        }
        preferences = mmkv
      }
      prefs = preferences
    }
    return prefs!!
  }

  fun putBoolean2(key: String?, value: Boolean) {
    getPrefs().edit().putBoolean(key, value).apply()
  }

  fun putInt2(key: String?, value: Int) {
    getPrefs().edit().putInt(key, value)?.apply()
  }

  fun putString2(key: String?, value: String?) {
    getPrefs().edit().putString(key, value)?.apply()
  }
}
