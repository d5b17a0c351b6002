package app.crash.report

import android.app.Application
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.CollectorServer
import stubserver.StubServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Crashes are captured, stored and uploaded to the collector, which decodes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashMonitorTest {
    private lateinit var server: HttpServer

    @Before
    fun start() {
        server = StubServer.start()
        CollectorServer.clear()
        // Set before init, so init and every later upload go to the stub's /kv.
        CrashConfig.uploadUrl = StubServer.baseUrl(server) + "/kv"
        CrashMonitor.init(RuntimeEnvironment.getApplication(), "crash-app")
        // Let init's upload of earlier records run first, so that it does not race the test's crashes.
        val ready = CountDownLatch(1)
        CrashConfig.getInstance().execute { ready.countDown() }
        ready.await(10, TimeUnit.SECONDS)
    }

    @After
    fun stop() {
        server.stop(0)
        // Restores the default handler so crashes outside these tests are not caught by a stale
        // monitor.
        Thread.setDefaultUncaughtExceptionHandler(null)
        // Cleared so the next test's init builds a new manager and store.
        CrashManager.instance = null
    }

    /**
     * Polls every 20 ms and returns the first non-null value; fails after 10 seconds.
     */
    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing arrived")
    }

    private fun crashIn(name: String, message: String) {
        // The exception is uncaught in this thread, so it reaches the default handler that stop()
        // clears.
        val thread = Thread({ throw IllegalStateException(message) }, name)
        thread.start()
        // join returns only after the handler has run on that thread.
        thread.join()
    }

    @Test
    fun anUncaughtExceptionEndsAsADecodedReportAtTheCollector() {
        crashIn("worker", "boom")

        // An earlier test's app may have left records that init sends too: this crash's upload is the one read.
        val upload = await { CollectorServer.crashUploads.firstOrNull { it.reports.any { r -> r.message.endsWith("boom") } } }
        // The app id given to init travels on the request and on each report.
        assertEquals("crash-app", upload.request.appId)
        assertEquals(CrashReporter.UPLOAD_TYPE, upload.request.type)
        val report = upload.reports.single()
        assertEquals("crash-app", report.appId)
        assertEquals("JAVA_CRASH", report.crashType)
        assertEquals("java.lang.IllegalStateException: boom", report.message)
        assertEquals("worker", report.stack.name)
        assertTrue(report.stack.text.contains("IllegalStateException: boom"))
        // The answer is handled, and the record marked uploaded, before the server stops: a late failure
        // would land in the next test's store.
        await { CrashManager.getInstance().store.pending(10).takeIf { it.isEmpty() } }
    }

    @Test
    fun aRecordWhoseUploadFailedGoesWithTheNextBatch() {
        // The stub refuses the next request to /kv once, then answers normally.
        CollectorServer.failures["/kv"] = 1
        crashIn("first", "one")
        val store = CrashManager.getInstance().store
        // The failed attempt is counted on the record, which stays pending.
        await { store.pending(10).singleOrNull()?.takeIf { it.retryCount == 1 } }

        crashIn("second", "two")
        val upload = await { CollectorServer.crashUploads.firstOrNull { it.reports.any { r -> r.message.endsWith("two") } } }
        // The record kept from the failed upload goes first, with the new crash after it.
        assertEquals(listOf("java.lang.IllegalStateException: one", "java.lang.IllegalStateException: two"),
            upload.reports.map { it.message })
        await { store.pending(10).takeIf { it.isEmpty() } }
    }
}
