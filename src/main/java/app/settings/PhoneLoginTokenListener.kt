/*
 * Receives the result of the one-key login environment check and hosts helper functions used by
 * phone login. On success, the token JSON is stored in OneKeyLoginManager and then
 * accelerateOneKeyLogin(false) is called. On failure, the raw result string is only logged as an
 * error. The companion picks a ROM helper from the device brand, formats network log messages for
 * LoginLogger, and tests whether a Uri belongs to the media store.
 */
package app.settings

import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import com.mobile.auth.gatewayauth.TokenResultListener
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import phonelogin.OneKeyLoginManager
import phonelogin.ui.LoginLogger
import rom.DefaultRomHelperHuawei
import rom.RomHelper
import rom.RomHelperLenovo
import rom.RomHelperOppo
import rom.RomHelperSamsung
import rom.RomHelperVivo
import rom.RomHelperXiaomi

class PhoneLoginTokenListener : TokenResultListener {

    override fun onTokenFailed(s: String) {
        LoginLogger.logError("PhoneLoginHelper", "初始化时检查环境失败 checkEnvAvailable false：$s")
    }

    override fun onTokenSuccess(s: String) {
        // Stored first, so the token is set before accelerateOneKeyLogin runs.
        OneKeyLoginManager.tokenJson = s
        LoginLogger.logInfo("初始化时检查环境成功 checkEnvAvailable true：$s")
        OneKeyLoginManager.accelerateOneKeyLogin(false)
    }

    companion object {
        /**
         * Maps Build.BRAND to a RomHelper by case-insensitive comparison; for example, "Redmi"
         * matches "redmi" and yields RomHelperXiaomi. An empty or unrecognized brand returns null.
         */
        fun createRomHelper(): RomHelper? {
            val brand = Build.BRAND
            if (TextUtils.isEmpty(brand)) {
                return null
            }
            if (brand.equals("huawei", ignoreCase = true)
                || brand.equals("honor", ignoreCase = true)
                || brand.equals("华为", ignoreCase = true)
            ) {
                return DefaultRomHelperHuawei()
            } else if (brand.equals("xiaomi", ignoreCase = true)
                || brand.equals("redmi", ignoreCase = true)
                || brand.equals("meitu", ignoreCase = true)
                || brand.equals("小米", ignoreCase = true)
            ) {
                return RomHelperXiaomi()
            } else if (brand.equals("vivo", ignoreCase = true)) {
                return RomHelperVivo()
            } else if (brand.equals("oppo", ignoreCase = true) || brand.equals(
                    "oneplus",
                    ignoreCase = true
                )
            ) {
                return RomHelperOppo()
            } else if (brand.equals("lenovo", ignoreCase = true) || brand.equals(
                    "zuk",
                    ignoreCase = true
                )
            ) {
                return RomHelperLenovo()
            } else if (Build.MANUFACTURER.equals("SAMSUNG", ignoreCase = true)) {
                return RomHelperSamsung()
            }
            return null
        }

        /*
 * 输出日志
 * @param level 输出日志等级
 * @param message 日志内容
 */
        fun logMessage(level: HttpLoggingInterceptor.Level, message: String) {
            // BODY messages are logged only while debug logging is on, pretty-printed when they
            // parse as JSON, and emitted one line per LoginLogger call. Every other level is
            // logged as one message regardless of the debug flag.
            when (level) {
                HttpLoggingInterceptor.Level.BODY -> {
                    if (!LoginLogger.debugEnabled.value) {
                        return
                    }
                    var formatMessage = message
                    try {
                        // Text starting with "{" or "[" is re-serialized with four-space
                        // indentation; a JSONException leaves the original text unchanged.
                        if (message.startsWith("{")) {
                            val jsonObject = JSONObject(message)
                            formatMessage = jsonObject.toString(4)
                        } else if (message.startsWith("[")) {
                            val jsonArray = JSONArray(message)
                            formatMessage = jsonArray.toString(4)
                        }
                    } catch (e: JSONException) {
                    }
                    // Splits on LINE_SEPARATOR treated as a regex and drops trailing empty pieces,
                    // so a message ending in a separator yields no blank log line.
                    val jsonBody = formatMessage.split(LoginLogger.LINE_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    for (json in jsonBody) {
                        LoginLogger.logInfo(json)
                    }
                }
                else -> LoginLogger.logInfo(message)
            }
        }

        /**
         * True only for a content-scheme Uri whose authority is MediaStore.AUTHORITY; a null Uri
         * gives false.
         */
        fun isMediaUri(uri: Uri?): Boolean {
            return uri?.let {
                ContentResolver.SCHEME_CONTENT == it.scheme && MediaStore.AUTHORITY == it.authority
            } ?: false
        }
    }

}
