package stubserver

import com.sun.net.httpserver.HttpServer
import com.tools.pay.PayManager
import com.tools.pay.PaySdk
import org.junit.rules.ExternalResource

/**
 * Starts the stand-in server for each test, points the pay client at it (pay.server) and stops it after. The
 * client's user signed in on it and its saved settings (VIP, login) are forgotten then too: the client keeps them
 * beyond the test's application in the shared sandbox, and a later test would read its VIP state.
 */
class PayServerRule : ExternalResource() {
    lateinit var server: HttpServer

    override fun before() {
        server = StubServer.start()
        // Set before the test runs, so the pay client reads this address when it starts.
        System.setProperty("pay.server", StubServer.baseUrl(server))
    }

    override fun after() {
        // Stops at once; no exchange is waited for.
        server.stop(0)
        // Forgets the signed-in user, so a later test starts signed out.
        PayManager.currentUser.value = null
        // Only a test whose client was started has saved settings to clear.
        runCatching { PaySdk.clearAll() }
    }
}
