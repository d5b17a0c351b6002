/*
 * Stand-in for the report collectors, not the real services: the crash-report endpoint that
 * HttpPoster posts to (/kv) and the analytics endpoints (/jevent, /report, /collect and the config
 * paths /einit, /jinit, /ibu). It decodes what the app sends with the app's own format and keeps it
 * here for a test to read. The configs it hands out are read from data/report-config.json.
 */
package stubserver

import app.crash.report.BinaryReader
import app.crash.report.CrashReportData
import app.crash.report.ReportRequest
import app.crash.report.RequestEncoder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object CollectorServer {
    /** One crash upload: the request and the crash reports its body holds. */
    class CrashUpload(val request: ReportRequest, val reports: List<CrashReportData>)

    @JvmField val crashUploads = CopyOnWriteArrayList<CrashUpload>()
    /** Each request body posted to an analytics path, with the path and query it was posted to. */
    @JvmField val posts = CopyOnWriteArrayList<Pair<String, String>>()
    /** Requests still to answer with HTTP 500, by path (a test sets them to try the app's retries). */
    @JvmField val failures = ConcurrentHashMap<String, Int>()

    @JvmStatic
    fun clear() {
        crashUploads.clear()
        posts.clear()
        failures.clear()
    }

    @JvmStatic
    fun register(server: HttpServer, dataDir: File) {
        server.createContext("/kv") { exchange ->
            if (failing(exchange, "/kv")) return@createContext
            val packet = Base64.getDecoder().decode(exchange.requestBody.readBytes().toString(Charsets.UTF_8).trim())
            crashUploads.add(decodeCrashUpload(packet))
            reply(exchange, 200, "ok")
        }
        for (path in listOf("/jevent", "/report", "/collect", "/einit", "/jinit", "/ibu")) {
            server.createContext(path) { exchange -> answer(exchange, path, dataDir) }
        }
    }

    /** Reads a request packet as the app writes it: RequestEncoder's packet, then the batch of reports. */
    @JvmStatic
    fun decodeCrashUpload(packet: ByteArray): CrashUpload {
        val encoder = RequestEncoder()
        encoder.request.version = 3
        encoder.charset = "utf-8"
        encoder.decodeResponse(packet)
        val request = encoder.getDetail(ReportRequest()) as ReportRequest
        val reader = BinaryReader(request.body)
        reader.charset = "utf-8"
        @Suppress("UNCHECKED_CAST")
        val reports = reader.readObject(0, arrayListOf(CrashReportData()), true) as List<CrashReportData>
        return CrashUpload(request, reports)
    }

    private fun answer(exchange: HttpExchange, path: String, dataDir: File) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        posts.add(exchange.requestURI.toString() to body)
        if (failing(exchange, path)) return
        val data: Any = when (path) {
            // An event is taken: the collector answers with the event it took.
            "/jevent" -> JSONObject(body).let { event ->
                JSONObject().put("status", 1).put("data", JSONObject().put("key", event.getString("key"))
                    .put("value", event.optJSONObject("value") ?: JSONObject()))
            }
            "/report", "/collect" -> JSONObject().put("count", JSONArray(body).length())
            else -> JSONObject(File(dataDir, "report-config.json").readText()).getJSONObject(path.substring(1))
        }
        reply(exchange, 200, JSONObject().put("ret", 200).put("data", data).toString())
    }

    /** Answers HTTP 500 while failures are set for the path. */
    private fun failing(exchange: HttpExchange, path: String): Boolean {
        val left = failures[path] ?: 0
        if (left <= 0) return false
        failures[path] = left - 1
        reply(exchange, 500, "failed")
        return true
    }

    private fun reply(exchange: HttpExchange, code: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
