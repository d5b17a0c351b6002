package stubserver

import com.sun.net.httpserver.HttpServer
import org.junit.rules.ExternalResource

/** Starts the stand-in server for each test, points the pay client at it (pay.server) and stops it after. */
class PayServerRule : ExternalResource() {
    lateinit var server: HttpServer

    override fun before() {
        server = StubServer.start()
        System.setProperty("pay.server", StubServer.baseUrl(server))
    }

    override fun after() {
        server.stop(0)
    }
}
