/*
 * Runs a local HttpServer that records each request's path and JSON body in a queue and answers
 * {"ret":200}, and points Analytics.config's baseUrl at it. One test checks that an event logged
 * before Analytics.init never arrives, while the one logged after it does, with its key, value and
 * type in the body. The other checks that init calls the config's ready callback once and that
 * track sends its map with type 1.
 */
package lifecycle

import android.app.Application
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Events go to the report server's /jevent path, once Analytics.init has run. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTest {
    private val received = LinkedBlockingQueue<Pair<String, JSONObject>>()
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, which is read back from server.address for
        // the base URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            received.add(exchange.requestURI.path to JSONObject(body))
            val reply = "{\"ret\":200}".toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        Analytics.enabled = false
        Analytics.config = SdkConfig().apply { baseUrl = "http://127.0.0.1:${server.address.port}" }
    }

    @After
    fun stopServer() {
        server.stop(1)
        // Clearing the config keeps this test's server address out of the next test.
        Analytics.config = null
    }

    @Test
    fun eventsAreSentOnlyAfterInit() {
        Analytics.logEvent("before_init")
        Analytics.init(RuntimeEnvironment.getApplication(), AnalyticsConfig(null, false, null))
        Analytics.logEvent(2, "click", "btn", "rule_sure")

        // Sending happens off the test thread, so the poll waits up to 10 s; the !! fails the test
        // if nothing came.
        val (path, body) = received.poll(10, TimeUnit.SECONDS)!!
        assertEquals("/jevent", path)
        assertEquals("click", body.getString("key"))
        assertEquals("rule_sure", body.getJSONObject("value").getString("btn"))
        assertEquals(2, body.getInt("type"))
        // A short second wait that stays empty shows the event logged before init was dropped, not
        // held back and sent later.
        assertNull(received.poll(500, TimeUnit.MILLISECONDS))
    }

    @Test
    fun initRunsTheReadyCallback() {
        var ready = 0
        Analytics.init(RuntimeEnvironment.getApplication(), AnalyticsConfig("id", false) { ready++ })
        assertEquals(1, ready)
        // A parameterised event keeps its map and goes out with the default type 1.
        Analytics.track("xh_alive", mapOf("n" to 3), false)
        val body = received.poll(10, TimeUnit.SECONDS)!!.second
        assertEquals(3, body.getJSONObject("value").getInt("n"))
        assertEquals(1, body.getInt("type"))
    }
}
