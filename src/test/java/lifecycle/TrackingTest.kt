package lifecycle

import android.app.Activity
import android.app.Application
import android.content.pm.ProviderInfo
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import androidx.lifecycle.Lifecycle
import com.norronia.report.sdk.XHLifecycleProvider
import com.torravia.cammark.App
import com.torravia.cammark.LauncherActivity
import com.torravia.cammark.agreeOnFirstStart
import com.torravia.cammark.awaitOnMain
import stubserver.CollectorServer
import stubserver.StubServer
import java.time.Duration

/** Events and payments reach the collector in batches; failed sends and config loads are retried. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingTest {
    private lateinit var server: HttpServer

    @Before
    fun start() {
        server = StubServer.start()
        CollectorServer.clear()
        val base = StubServer.baseUrl(server)
        // The SDK keeps this state in singletons across tests, so each test resets it before init.
        Analytics.initialized = false
        // The queues' threads of an earlier test are gone with its loopers: start new ones.
        ReportQueue.handler = null
        ReportQueue.flushing = false
        TrackHandler.handler = null
        TrackHandler.isRequesting = false
        Analytics.config = SdkConfig().apply { baseUrl = base; collectUrl = "$base/collect"; appKey = "key" }
        Analytics.init(RuntimeEnvironment.getApplication(), AnalyticsConfig(null, false, null))
        val db = EventStore.getInstance(RuntimeEnvironment.getApplication()).getDatabase()
        // Deletes events stored by an earlier test, so they do not show up in this test's batches.
        listOf("behavior_event", "report_event", "applog_event").forEach { db.delete(it, null, null) }
    }

    @After
    fun stop() {
        server.stop(0)
        Analytics.config = null
        // Cleared so a later test's app uses its own report address.
        System.clearProperty("report.server")
    }

    /** Runs the main looper until the collector holds a post to the path, then returns its body. */
    private fun awaitPost(path: String, count: Int = 1, step: Duration = Duration.ZERO): List<String> {
        // A deadline in real time, because the posts come in on the server's own threads.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Advancing the looper's clock by step each round lets delayed flushes fire.
            shadowOf(Looper.getMainLooper()).idleFor(step)
            // Paths are matched by prefix, because some posts carry a query string.
            val bodies = CollectorServer.posts.filter { it.first.startsWith(path) }.map { it.second }
            if (bodies.size >= count) return bodies
            // Real time for the server threads to take in the post.
            Thread.sleep(20)
        }
        // The message lists every path that did arrive.
        throw AssertionError("no post to $path: ${CollectorServer.posts.map { it.first }}")
    }

    @Test
    fun paymentsAndEventsArriveInBatches() {
        EventTracker.trackPayment("pay_ok", hashMapOf("sku" to "vip"))
        // A payment without attributes is still sent: two pay_ok entries are expected.
        EventTracker.trackPayment("pay_ok", null)
        EventTracker.trackEvent("open_camera")
        Analytics.start()

        // A report event arriving while the flush waits puts it off to 1 s after that event.
        val payments = JSONArray(awaitPost("/report?", step = Duration.ofMillis(200)).first())
        val paid = (0 until payments.length()).map { payments.getJSONObject(it) }.filter { it.getString("eventId") == "pay_ok" }
        assertEquals(2, paid.size)
        // The currency is added by the tracker, not passed in by the caller.
        assertEquals("CNY", paid[0].getJSONObject("attributes").getString("paymentCurrency"))
        assertEquals("vip", paid[0].getJSONObject("attributes").getString("sku"))

        val behavior = JSONArray(awaitPost("/collect").first())
        val ids = (0 until behavior.length()).map { behavior.getJSONObject(it).getString("eventId") }
        // A payment also yields an xh_paid behaviour event.
        assertTrue(ids.toString(), ids.containsAll(listOf("xh_paid", "open_camera")))
        // The batch's token is the config's appKey.
        assertEquals("key", behavior.getJSONObject(0).getString("token"))
    }

    @Test
    fun aFailedBatchIsSentAgainThirtySecondsLater() {
        // The collector refuses the first behavior batch; the events themselves are not sent as jevents.
        CollectorServer.failures["/collect"] = 1
        CollectorServer.failures["/jevent"] = 100
        EventTracker.trackEvent("open_camera")
        Analytics.start()
        awaitPost("/collect")
        // The refusal reaches the app after the collector kept the post: wait for it to plan the retry.
        awaitUntil { !TrackHandler.isRequesting }

        // At 29 s the 30 s retry delay has not passed, so the batch must not be sent again yet.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(29))
        // Real time for a premature resend to reach the collector.
        Thread.sleep(300)
        assertEquals(1, CollectorServer.posts.count { it.first == "/collect" })
        // The clock is now 31 s past the failure, so the retry is due.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        val resent = JSONArray(awaitPost("/collect", 2)[1])
        assertTrue((0 until resent.length()).any { resent.getJSONObject(it).getString("eventId") == "open_camera" })
    }

    @Test
    fun theInitConfigIsLoadedAgainAfterAFailedRequest() {
        // Only the first config load fails, so the second one succeeds.
        CollectorServer.failures["/einit"] = 1
        // Requests wait for the app to be in the foreground, which the report SDK's provider follows.
        startProvider()
        Analytics.start()
        // Setting up an activity brings the app to the foreground, which lets the config request
        // go out.
        Robolectric.buildActivity(Activity::class.java).setup()
        awaitPost("/einit", 2, Duration.ofMillis(200))
        val loads = CollectorServer.posts.map { it.first }.filter { it.startsWith("/einit") }
        // Each load carries its attempt number: 0 for the first, 1 for the retry.
        assertTrue(loads.toString(), loads[0].startsWith("/einit?retryCount=0") && loads[1].startsWith("/einit?retryCount=1"))
        awaitUntil { ConfigStore.getInitConfig() != null }
        assertEquals("stub_channel", Analytics.getJChannel())
        // The counter holds 2 after the two loads.
        assertEquals(2, ConfigStore.getRetryCounter()!!.retryCount)
    }

    @Test
    fun loadingStopsOnceTheRequestsAreUsedUp() {
        // A stored count of 100 leaves the loader no requests to make.
        ConfigStore.prefs().edit().putInt("key_event_count_InitConfigLoader", 100).apply()
        startProvider()
        Analytics.start()
        Robolectric.buildActivity(Activity::class.java).setup()
        // Five seconds of clock and real time, so a load that was wrongly planned would have been
        // posted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        assertTrue(CollectorServer.posts.none { it.first.startsWith("/einit") })
    }

    @Test
    @Config(application = App::class)
    fun theAppsTokenGoesWithItsBatches() {
        startAsANewUser()
        // The batch that holds the start's own events (xh_alive) was built from the app's config.
        val batch = awaitOnMain {
            CollectorServer.posts.filter { it.first.startsWith("/collect") }.map { JSONArray(it.second) }
                .firstOrNull { b -> (0 until b.length()).any { b.getJSONObject(it).getString("eventId") == "xh_alive" } }
        }.getJSONObject(0)
        // The App's own config supplies the key used in both token and tk.
        assertEquals("YOUR_APP_KEY", batch.getString("token"))
        assertEquals("YOUR_APP_KEY", batch.getString("tk"))
        awaitPost("/report?", step = Duration.ofMillis(200))
        val report = CollectorServer.posts.first { it.first.startsWith("/report?") }.first
        // The report's query string carries tk as a middle parameter.
        assertTrue(report, report.contains("&tk=YOUR_APP_KEY&"))
    }

    @Test
    @Config(application = App::class)
    fun aFirstStartLoadsTheInitConfigWhileTheAppStaysInFront() {
        val launcher = startAsANewUser()
        awaitPost("/einit", step = Duration.ofMillis(200))
        // Loading the config leaves the launcher started, still in the foreground.
        assertTrue(launcher.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        awaitUntil { ConfigStore.getInitConfig() != null }
        assertEquals("stub_channel", Analytics.getJChannel())
    }

    /**
     * The app's first start with the report and pay addresses at the stand-in: the launcher is in
     * front before the consent tap starts the report SDK.
     */
    private fun startAsANewUser(): LauncherActivity {
        // Both the report SDK and the pay client read their addresses from these properties.
        System.setProperty("report.server", StubServer.baseUrl(server))
        System.setProperty("pay.server", StubServer.baseUrl(server))
        // A new process: the foreground state of an earlier test's app is gone. The system starts
        // the report SDK's provider before the first page (Robolectric does not).
        BaseConfigLoader.isRequesting = false
        startProvider()
        return agreeOnFirstStart()
    }

    /** Starts the report SDK's provider as the system does, with the application as its context. */
    private fun startProvider() = XHLifecycleProvider().attachInfo(RuntimeEnvironment.getApplication(), ProviderInfo())

    /**
     * awaitOnMain waits for a non-null value, so takeIf turns false into null and true into a
     * value.
     */
    private fun awaitUntil(check: () -> Boolean) = awaitOnMain { check().takeIf { it } }
}
