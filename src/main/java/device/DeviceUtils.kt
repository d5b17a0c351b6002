package device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest

/**
 * Device and app identifiers for reports, pay and anti-fraud. The advertising id (OAID) comes from
 * the phone maker's id service, which this host does not have: it is never known here.
 */
object DeviceUtils {
    /**
     * The setting can be missing, so the result falls back to "" and is never null.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The id the device is known by: its Android id. */
    @JvmStatic
    fun getDeviceId(context: Context): String = getAndroidId(context)

    /** The OAID, "" when none is known. */
    @JvmStatic
    fun getOpenId(context: Context): String = ""

    /** Hands the OAID, null when none is known, to [callback]. */
    @JvmStatic
    fun fetchOaid(context: Context, callback: (String?) -> Unit) {
        // The callback always runs at once, on the caller's thread, with null.
        callback(null)
    }

    @JvmStatic
    fun getVersionCode(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // From API 28 the version code is read as a long that includes versionCodeMajor in the
        // upper 32 bits. Below that only the int code exists. For example, a major of 0 with code
        // 42 gives "42".
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode.toString()
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toString()
        }
    }

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** Lower-case hex MD5 of the text, "" for an empty or null text. */
    @JvmStatic
    fun hash(text: String?): String {
        if (text.isNullOrEmpty()) {
            return ""
        }
        // Each byte is masked to 0..255 so a negative byte prints as two hex digits (-1 gives
        // "ff"). The result is always 32 characters.
        return MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
