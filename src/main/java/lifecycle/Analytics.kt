package lifecycle

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Entry of the event reports and the shared state of the report SDK in this package.
 *
 * An event is a name, optional parameters and a type (1 unless given). Once [init] has run, each
 * event is written to the debug log and, when the SdkConfig names a server, sent to its /jevent
 * path. Callers name the calls in several ways; the names below all end in [report].
 */
object Analytics {
    @JvmField var application: Application? = null
    @JvmField var context: Context? = null
    @JvmField var config: SdkConfig? = null
    @JvmField var callbacks: LifecycleCallbacks? = null
    @JvmField var oaid: String = ""
    /** Set by [init]: events are reported from then on. */
    @JvmField var enabled: Boolean = false
    /** Set by [start], once the device ids are known. */
    @JvmField var initialized: Boolean = false
    /** Suffix of the process the SDK reports from; null for the main process. */
    @JvmField var processName: String? = null
    @JvmField val mainHandler: Handler = Handler(Looper.getMainLooper())
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private var analyticsConfig: AnalyticsConfig? = null
    private val sinks = ArrayList<Sink>()

    /** An SDK that is started only once the user has agreed to the privacy policy. */
    interface Sink {
        fun start(context: Context)
    }

    /**
     * Takes the app context and settings; called again with the user's id once it is known. Runs
     * the settings' onReady last.
     */
    @JvmStatic
    fun init(context: Context, config: AnalyticsConfig) {
        this.context = context.applicationContext
        (this.context as? Application)?.let { application = it }
        analyticsConfig = config
        enabled = true
        config.onReady?.invoke()
    }

    @JvmStatic
    fun start() {
        initialized = true
    }

    @JvmStatic
    fun sinks(): List<Sink> = sinks

    @JvmStatic
    fun isDebug(): Boolean = analyticsConfig?.debug == true || config?.debugMode == true

    @JvmStatic
    fun getProcessName(): String? = processName

    @JvmStatic
    fun getBaseUrl(): String? = config?.baseUrl

    /** Reports [event] with [params] as an event of [type]. */
    @JvmStatic
    fun report(event: String, params: Map<String, *>?, type: Int) {
        if (!enabled) {
            return
        }
        if (isDebug()) {
            Log.d("XHReportSdk", "event = $event, params = $params, type = $type")
        }
        val baseUrl = getBaseUrl()
        if (baseUrl.isNullOrEmpty()) {
            return
        }
        val body = JSONObject()
            .put("key", event)
            .put("value", JSONObject(params ?: emptyMap<String, Any>()))
            .put("type", type)
        HttpRequest("$baseUrl/jevent", body, EmptyRequestCallback()).executeAsync()
    }

    // An event with parameters; the flag does not change how it is sent.
    @JvmStatic fun track(event: String, params: Map<String, *>?, flag: Boolean) = report(event, params, 1)
    @JvmStatic fun trackEvent(event: String, params: Map<String, *>?, flag: Boolean) = report(event, params, 1)
    @JvmStatic fun reportEvent(event: String, params: Map<String, *>?, flag: Boolean) = report(event, params, 1)
    @JvmStatic fun report(event: String, params: Map<String, *>?, flag: Boolean) = report(event, params, 1)
    @JvmStatic fun onEvent(event: String, params: Map<String, *>?, flag: Boolean) = report(event, params, 1)

    // An event of a type with one parameter.
    @JvmStatic
    fun logEvent(type: Int, event: String, key: String, value: String?) = report(event, mapOf(key to value), type)
    @JvmStatic fun track(type: Int, event: String, key: String, value: String?) = logEvent(type, event, key, value)
    @JvmStatic fun trackEvent(type: Int, event: String, key: String, value: String?) = logEvent(type, event, key, value)
    @JvmStatic fun log(level: Int, event: String, key: String, value: String?) = logEvent(level, event, key, value)
    @JvmStatic fun logEventWithParam(type: Int, event: String, key: String, value: String?) = logEvent(type, event, key, value)

    // An event with one parameter.
    @JvmStatic fun logEvent(event: String, key: String, value: String?) = report(event, mapOf(key to value), 1)

    // An event alone.
    @JvmStatic fun logEvent(event: String) = report(event, null, 1)
    @JvmStatic fun trackEvent(event: String) = logEvent(event)
    @JvmStatic fun logShow(event: String) = logEvent(event)
    @JvmStatic fun logCount(event: String) = logEvent(event)
}
