/*
 * Collects device and app values, most computed once on first access through Kotlin lazy
 * delegates, and signs outgoing okhttp requests. signRequest reduces a GET query, a POST form or a
 * POST JSON body to a data string. It then hashes token, package name, a random nonce, the
 * caller's timestamp, version name, that data and the secret with SHA-1, and puts the nonce and
 * hex digest into the caller's params map. buildQueryString supplies the sorted key=value text
 * used for query and form data. getCurrentLanguage maps the language tag of AppContext.adInfo to a
 * label from LanguageTable.
 */
package app.network

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.Display
import android.view.WindowManager
import okio.Buffer
import app.context.AppContext
import app.util2.CoordinateFormatter
import com.jy.nethelper.utils.SecretUtils
import okhttp3.FormBody
import okhttp3.Request
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import java.util.TreeMap
import java.util.UUID

/**
 * Device and app values used by requests, and the request signing routine.
 */
object RequestSigner {

    /**
     * Real display height in pixels: from Android R on it is the current window bounds, before R
     * the real display size, and 0 when AppContext has no context. Being lazy, the first value
     * read is kept, so a later rotation does not change it.
     */
    val screenHeight: Lazy<Int> = lazy {
        val context = AppContext.context()
        if (context != null) {
            val windowManager: WindowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                windowManager.currentWindowMetrics.bounds.height()
            else {
                val defaultDisplay: Display = windowManager.defaultDisplay
                val point: Point = Point()
                defaultDisplay.getRealSize(point)
                point.y
            }
        } else {
            0
        }
    }

    /**
     * Width counterpart of screenHeight, with the same version split and the same 0 fallback.
     */
    val screenWidth: Lazy<Int> = lazy {
        val context = AppContext.context()
        if (context != null) {
            val windowManager: WindowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager.currentWindowMetrics.bounds.width()
            } else {
                val defaultDisplay: Display = windowManager.defaultDisplay
                val point: Point = Point()
                defaultDisplay.getRealSize(point)
                point.x
            }
        } else {
            0
        }
    }

    val deviceModel: Lazy<String> = lazy {
        Build.MODEL
    }

    val deviceBrand: Lazy<String> = lazy {
        Build.BRAND
    }

    val osVersion: Lazy<String> = lazy {
        Build.VERSION.RELEASE
    }

    val screenDensity: Lazy<String> = lazy {
        Resources.getSystem().displayMetrics.densityDpi.toString()
    }

    val packageName: Lazy<String> = lazy {
        AppContext.appInfo().packageName
    }

    val productId: Lazy<String> = lazy {
        AppContext.appInfo().productId
    }

    val versionName: Lazy<String> = lazy {
        AppContext.appInfo().versionName
    }

    val sdkVersion: String = Build.VERSION.SDK_INT.toString()

    val appId: Lazy<String> = lazy { AppContext.appInfo().appId }

    val token: Lazy<String> = lazy { AppContext.appInfo().token }

    val platform: String = "android"

    /**
     * Yields "0" when reading the SIM operator throws; NetworkMonitor.instance is touched before
     * the telephony service is looked up.
     */
    val simOperator: Lazy<String> = lazy {
        NetworkMonitor.instance
        val telephonyManager: TelephonyManager =
            AppContext.context().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var simOperator = "0"
        try {
            simOperator = telephonyManager.simOperator
            simOperator
        } catch (exception: Exception) {
            simOperator
        }
    }

    /**
     * getImei is called by reflection only below Android Q; on Q and later, or if the lookup or
     * the call throws, the value stays empty.
     */
    val imei: Lazy<String> = lazy {
        var str = ""
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val telephonyManager: TelephonyManager =
                    AppContext.context().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val invoke = telephonyManager.javaClass.getMethod("getImei").invoke(telephonyManager)
                str = invoke as String
                str
            } else str
        } catch (exception: Exception) {
            str
        }
    }

    val hashedImei: Lazy<String> = lazy {
        CoordinateFormatter.md5Upper(imei.value)
    }

    /**
     * Unlike the lazy values, appKey is read when the object is first initialized, so
     * AppContext.appInfo() must already be usable the first time RequestSigner is touched.
     */
    val appKey: String = AppContext.appInfo().appKey

    /**
     * secret is the value appended at the end of the signed string in signRequest.
     */
    val secret: Lazy<String> = lazy {
        SecretUtils.getSecret()
    }

    val legacySecret: Lazy<String> = lazy {
        SecretUtils.getOldS()
    }

    /**
     * Signs a request.
     * Params:
     *   - params: the map to extend with "n" and "signature" keys
     *   - originRequest: okhttp3.Request object
     *   - ts: current timestamp string
     *   - logTAG: logging tag
     */
    fun signRequest(
        params: LinkedHashMap<String, String>,
        originRequest: Request,
        ts: String,
        logTAG: String
    ) {
        // Every branch assigns data and flag exactly once; flag decides whether n and signature
        // are added, and data is the payload part of the signed string.
        val data: String
        val flag: Boolean

        // Build the request payload string that goes into the signature
        if ("GET" == originRequest.method) {
            flag = true
            LogUtils.log(logTAG, "GET")
            val map = TreeMap<String, String?>()
            // Query parameters with null or empty values are skipped, so ?a=&b=1 contributes only
            // b=1; the TreeMap keeps keys sorted, and a repeated name keeps its last value.
            for (i in 0 until originRequest.url.querySize) {
                val queryParameterValue = originRequest.url.queryParameterValue(i)
                if (queryParameterValue != null && queryParameterValue.isNotEmpty()) {
                    map[originRequest.url.queryParameterName(i)] =
                        originRequest.url.queryParameterValue(i)
                }
            }
            // pkg, tk and vn are dropped because package name, token and version name already
            // enter the signed string on their own.
            if (map.containsKey("pkg")) {
                map.remove("pkg")
            }
            if (map.containsKey("tk")) {
                map.remove("tk")
            }
            if (map.containsKey("vn")) {
                map.remove("vn")
            }
            data = buildQueryString(map)
        } else {
            if ("POST" == originRequest.method) {
                val body = originRequest.body
                if (body == null) {
                    flag = false
                    data = ""
                } else {
                    if (body is FormBody) {
                        flag = true
                        LogUtils.log(logTAG, "POST formbody")
                        val map = TreeMap<String, String?>()
                        for (i in 0 until originRequest.url.querySize) {
                            val queryParameterValue = originRequest.url.queryParameterValue(i)
                            if (queryParameterValue != null && queryParameterValue.isNotEmpty()) {
                                map[originRequest.url.queryParameterName(i)] =
                                    originRequest.url.queryParameterValue(i)
                            }
                        }
                        val formBody = body
                        // Form fields go into the same map after the query, so a form field
                        // overrides a query parameter of the same name.
                        for (i in 0 until formBody.size) {
                            val value = formBody.value(i)
                            if (value != null && value.isNotEmpty()) {
                                map[formBody.name(i)] = value
                            }
                        }
                        if (map.containsKey("pkg")) {
                            map.remove("pkg")
                        }
                        if (map.containsKey("tk")) {
                            map.remove("tk")
                        }
                        if (map.containsKey("vn")) {
                            map.remove("vn")
                        }
                        data = buildQueryString(map)
                    } else {
                        val contentType = body.contentType()
                        // Only application/json bodies are hashed whole; the charset falls back to
                        // UTF-8 when the content type declares none.
                        if ("application" == contentType?.type && "json" == body.contentType()?.subtype) {
                            flag = true
                            LogUtils.log(logTAG, "POST json")
                            val buffer = Buffer()
                            body.writeTo(buffer)
                            val charset = body.contentType()
                                ?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                            val readString = buffer.readString(charset)
                            // Newlines and tabs are stripped before hashing while spaces are kept,
                            // and the hash from md5Upper is lower-cased.
                            val replace = readString.replace("\n", "").replace("\t", "")
                            data = CoordinateFormatter.md5Upper(replace).lowercase(Locale.ROOT)
                        } else {
                            val contentType2 = body.contentType()
                            if ("multipart" == contentType2?.type) {
                                val contentType3 = body.contentType()
                                // multipart/form-data is signed with empty data, while any other
                                // content type is not signed at all.
                                if ("form-data" == contentType3?.subtype) {
                                    flag = true
                                    LogUtils.log(logTAG, "POST formbody multipart/form-data")
                                } else {
                                    flag = false
                                }
                            } else {
                                flag = false
                            }
                            data = ""
                        }
                    }
                }
            } else {
                // Methods other than GET and POST, like a POST without a body, leave params
                // untouched.
                flag = false
                data = ""
            }
        }

        val logEnabled = LogUtils.logEnabled
        val hexEncode: String
        val n: String
        if (flag) {
            // A fresh 32-character nonce is made on each call, so signing the same request twice
            // gives different signatures.
            n = UUID.randomUUID().toString().replace("-", "")
            // The order is token, package name, nonce, timestamp, version name, data, secret;
            // changing it changes every signature.
            val str2 = token.value + getPackageName() + n + ts + versionName.value + data + secret.value
            // Kotlin's toByteArray encodes as UTF-8, so non-ASCII values hash by their UTF-8
            // bytes.
            val digest = MessageDigest.getInstance("SHA1").digest(str2.toByteArray())
            // Lower-case hex encoding of the SHA-1 digest
            val hexDigits = "0123456789abcdef".toCharArray()
            val hexChars = CharArray(digest.size * 2)
            var j = 0
            for (b in digest) {
                // Each byte becomes two hex characters, high nibble first; ushr on the
                // sign-extended int is masked with 0xf, so byte -1 gives "ff" and 0x0A gives "0a",
                // and the 20-byte digest yields 40 characters.
                hexChars[j++] = hexDigits[b.toInt() ushr 4 and 0xf]
                hexChars[j++] = hexDigits[b.toInt() and 0xf]
            }
            hexEncode = String(hexChars)
            // Only n and signature are written into params; ts is not, so sending the same ts it
            // passed in is left to the caller.
            params["n"] = n
            params["signature"] = hexEncode
        } else {
            n = ""
            hexEncode = ""
        }

        // Logging runs for signed and unsigned requests alike; n and signature are logged as empty
        // when the request was not signed.
        LogUtils.log(logTAG, "tk = " + token.value)
        LogUtils.log(logTAG, "pkg = " + getPackageName())
        LogUtils.log(logTAG, "n = $n")
        LogUtils.log(logTAG, "ts = $ts")
        LogUtils.log(logTAG, "vn = " + versionName.value)
        LogUtils.log(logTAG, "data = $data")
        LogUtils.log(logTAG, "secret = ***")
        LogUtils.log(logTAG, "signature = $hexEncode")
    }

    /**
     * Joins entries as key=value in the map's sorted key order and drops the trailing ampersand,
     * so {b=2, a=1} gives a=1&b=2 and an empty map gives an empty string; a null value would be
     * appended as the text null.
     */
    fun buildQueryString(map: TreeMap<String, String?>): String {
        val sb = StringBuilder()
        for (entry in map.entries) {
            sb.append(entry.key)
                .append("=")
                .append(entry.value)
                .append("&")
        }
        return sb.toString().removeSuffix("&")
    }

    /**
     * Current app language label, "English" when none matches.
     */
    fun getCurrentLanguage(): String {
        // Scans the first 29 rows of LanguageTable.languages, comparing columns 1 and 2 joined
        // together with the tag from adInfo, or with an empty tag when adInfo is null. The first
        // match gives column 1 alone when column 2 is empty, otherwise both joined by a hyphen, so
        // a row with "pt" and "BR" matches "ptBR" and gives "pt-BR".
        var currentLanguage = "English"
        val adInfo = AppContext.adInfo
        val string = adInfo?.languageTag() ?: ""
        val languages = LanguageTable.languages
        var i = 0
        while (true) {
            if (i >= 29) {
                break
            }
            val array = languages[i]
            if (TextUtils.equals(array[1] + array[2], string)) {
                currentLanguage = if (TextUtils.isEmpty(array[2])) {
                    array[1]
                } else {
                    "${array[1]}-${array[2]}"
                }
                break
            }
            i++
        }
        return currentLanguage
    }

    /**
     * Reading this forces the lazy packageName, which needs AppContext.appInfo().
     */
    fun getPackageName(): String = packageName.value
}
