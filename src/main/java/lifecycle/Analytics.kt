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
 * event is written to the debug log, stored as a behavior event (TrackRunnable, sent in batches by
 * DelayedTrackRunnable once [start] has run) and, when the SdkConfig names a server, sent to its
 * /jevent path; an event the server took is handed to EventReporter, one it could not take is
 * stored and sent again on the next [start]. Callers name the calls in several ways; the names
 * below all end in [report].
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
    /**
     * One thread runs the tasks one at a time, in the order they were submitted.
     */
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
        // The application context is kept, so this object never holds an activity.
        this.context = context.applicationContext
        (this.context as? Application)?.let { application = it }
        analyticsConfig = config
        enabled = true
        // onReady runs after enabled is set, so events it reports are taken.
        config.onReady?.invoke()
    }

    /** The device ids are known: sends what waits and starts loading the init config. */
    @JvmStatic
    fun start() {
        initialized = true
        EventReporter.retryStoredEvents()
        ReportQueue.flush()
        TrackHandler.flush()
        InitConfigLoader.s_instance.startPolling(0L)
    }

    @JvmStatic
    fun sinks(): List<Sink> = sinks

    /**
     * Debug is on if either the app's settings or the SdkConfig turns it on.
     */
    @JvmStatic
    fun isDebug(): Boolean = analyticsConfig?.debug == true || config?.debugMode == true

    @JvmStatic
    fun getProcessName(): String? = processName

    @JvmStatic
    fun getBaseUrl(): String? = config?.baseUrl

    @JvmStatic
    fun baseURL(): String? = getBaseUrl()

    @JvmStatic
    fun collectUrl(): String? = config?.collectUrl

    @JvmStatic
    fun getChannel(): String? = config?.channel

    /**
     * Without a configured provider, every call builds a new DeviceIdProvider2; none is kept.
     */
    @JvmStatic
    fun getIdProvider(): DeviceIdProvider = config?.idProvider ?: DeviceIdProvider2()

    /** The channel of the stored init config. */
    @JvmStatic
    fun getJChannel(): String? = ConfigStore.getInitConfig()?.channel

    /** Records that the event happened; the event the init config waits for lets it go on. */
    @JvmStatic
    fun markEventHappened(event: String) {
        ConfigStore.saveEventTime(event, System.currentTimeMillis())
        // The event time is saved first. The stored init config is handled only when its jkey is
        // this event.
        ConfigStore.getInitConfig()?.takeIf { it.jkey == event }?.let { InitConfigLoader.handleInitConfig(it) }
    }

    /** The tracked currency's case by ordinal of CurrencyResolver (CNY 1, USD 2). */
    object CurrencyMap {
        /**
         * Ordinal 0 maps to 1 and ordinal 1 maps to 2.
         */
        @JvmField val currencyIndex = intArrayOf(1, 2)
    }

    /** Reports [event] with [params] as an event of [type]. */
    @JvmStatic
    fun report(event: String, params: Map<String, *>?, type: Int) {
        // Events reported before init are dropped, not queued.
        if (!enabled) {
            return
        }
        if (isDebug()) {
            Log.d("XHReportSdk", "event = $event, params = $params, type = $type")
        }
        TrackHandler.ensureHandler()
        // The time is taken when the event is reported, not when the runnable runs.
        TrackHandler.handler.post(TrackRunnable(event, System.currentTimeMillis(), params))
        val baseUrl = getBaseUrl()
        // Without a server, the event is only logged and stored as a behavior event.
        if (baseUrl.isNullOrEmpty()) {
            return
        }
        val body = JSONObject()
            .put("key", event)
            .put("value", JSONObject(params ?: emptyMap<String, Any>()))
            .put("type", type)
        val taken = Callback<JSONObject> { EventReporter.handleEventResult(it, type) }
        // The body of an event the server could not take is stored under "applog_event", to be
        // sent again on the next start().
        val failed = Callback<JSONObject> { EventStore.getInstance(context).insertExtra("applog_event", it) }
        HttpRequest("$baseUrl/jevent", body, ReportCallback(taken, body, type, failed)).executeAsync()
    }

    // An event with parameters; the flag does not change how it is sent.
    @JvmStatic fun track(event: String, params: Map<String, *>?, flag: Boolean) = report(event, params, 1)
    /**
     * All of these ignore the flag and always report with type 1.
     */
    @JvmStatic fun trackEvent(event: String, params: Map<String, *>?, flag: Boolean) = report(event, params, 1)
    @JvmStatic fun reportEvent(event: String, params: Map<String, *>?, flag: Boolean) = report(event, params, 1)
    @JvmStatic fun report(event: String, params: Map<String, *>?, flag: Boolean) = report(event, params, 1)
    @JvmStatic fun onEvent(event: String, params: Map<String, *>?, flag: Boolean) = report(event, params, 1)

    // An event of a type with one parameter.
    @JvmStatic
    fun logEvent(type: Int, event: String, key: String, value: String?) = report(event, mapOf(key to value), type)
    @JvmStatic fun track(type: Int, event: String, key: String, value: String?) = logEvent(type, event, key, value)
    @JvmStatic fun trackEvent(type: Int, event: String, key: String, value: String?) = logEvent(type, event, key, value)
    /**
     * The level is passed on as the event type.
     */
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
