/*
 * Lancet proxy that redirects Settings.Secure.getString calls in all scopes to an Android ID kept
 * in preferences. It returns an empty string until the preferences flag is set. After that it
 * reads Settings once and caches the result.
 */
package phonelogin.ui

import android.content.ContentResolver
import android.provider.Settings
import android.text.TextUtils
import com.torravia.cammark.App
import data.prefs.AppPreferences as SPUtilsTwo
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

object AndroidIdHook {
    // Replaces Settings.Secure.getString with the Android ID cached in preferences.
    @JvmStatic
    @Proxy("getString")
    @TargetClass(scope = Scope.ALL, value = "android.provider.Settings\$Secure")
    fun getAndroidId(cr: ContentResolver?): String? {

        return try {
            var androidId: String?
            if (!SPUtilsTwo.getInstance(App.application).isFlagSet) {
                return ""
            }
            androidId = SPUtilsTwo.getInstance(App.application).name
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID)
                SPUtilsTwo.getInstance(App.application).setName(androidId)
            }
            androidId
        } catch (e: Exception) {
            ""
        }
    }
}
