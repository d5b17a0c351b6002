/*
 * Stand-in server, not the real services: one small HTTP server on loopback (JDK com.sun.net.httpserver)
 * for the outside services the app calls. Each service part registers its endpoints in `parts`.
 * Run it alone with `java -cp <classpath> stubserver.StubServer [port] [data dir]`; tests start it in-process.
 */
package stubserver

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

object StubServer {

    /** Each service part adds its endpoints to a started server. */
    private val parts: List<(HttpServer, File) -> Unit> = listOf(PayServer::register, CollectorServer::register, LoginServer::register, TeamServer::register)

    /** Starts a server on 127.0.0.1 (port 0 picks a free one) with every part's endpoints. */
    @JvmStatic
    fun start(port: Int = 0, dataDir: File = File("stubs/data")): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        parts.forEach { it(server, dataDir) }
        server.start()
        return server
    }

    /** The decoded name/value pairs of a URL's query or a form body (the parts' requests carry both). */
    fun params(text: String?): Map<String, String> =
        text.orEmpty().split("&").filter { it.contains("=") }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }

    @JvmStatic
    fun baseUrl(server: HttpServer): String = "http://127.0.0.1:${server.address.port}"

    @JvmStatic
    fun main(args: Array<String>) {
        val server = start(args.getOrNull(0)?.toInt() ?: 8765, File(args.getOrNull(1) ?: "stubs/data"))
        println("stub server at ${baseUrl(server)}")
    }
}
