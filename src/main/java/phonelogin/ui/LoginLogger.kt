package phonelogin.ui

import android.util.Log

/**
 * Log of the phone-login pages. Nothing is written unless PhoneLoginHelper.isLogPrint is set when
 * the first line is logged, so phone numbers and codes stay out of release logs.
 */
object LoginLogger {
    private const val TAG = "PhoneLoginHelper"

    @JvmField
    val LINE_SEPARATOR: String = System.getProperty("line.separator") ?: "\n"

    /**
     * Kotlin's lazy is synchronized by default, so two threads logging first still read the flag
     * only once.
     */
    @JvmField
    val debugEnabled: Lazy<Boolean> = lazy { LogPrintFlagProvider() }

    @JvmStatic
    fun log(tag: String, msg: String) {
        if (debugEnabled.value) Log.v(tag, msg)
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        if (debugEnabled.value) Log.d(tag, msg)
    }

    @JvmStatic
    fun logInfo(msg: String) {
        if (debugEnabled.value) Log.i(TAG, msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        if (debugEnabled.value) Log.e(tag, msg)
    }
}
