/*
 * Stand-in for the phone-login server (not the real service): the two endpoints of app.callback.LoginApi.
 * "send/login/sms" makes a six-digit code for the (encrypted) phone number it is sent and puts it in an
 * outbox instead of texting it ([sentCodes], read by a test in place of the phone); a second request for
 * the same number within a minute is refused with "H4002". "login" with type 8 (SMS) signs in only with
 * the last code sent to that number, once; a wrong or missing code is refused. Type 7 (carrier one-key
 * login) is always refused: no carrier token can be checked here. The login server and the pay server
 * are one service: a login taken signs in the pay user of the device token ("tk") it carries, with the
 * phone number (as sent) as its third-party id (PayServer.signIn).
 */
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.security.SecureRandom
import java.util.UUID
import java.util.WeakHashMap

object LoginServer {

    private class State {
        val codes = HashMap<String, String>()
        val sentAt = HashMap<String, Long>()
        val outbox = LinkedHashMap<String, String>()
    }

    private val states = WeakHashMap<HttpServer, State>()
    private val random = SecureRandom()

    fun register(server: HttpServer, @Suppress("UNUSED_PARAMETER") dataDir: File) {
        val state = State()
        states[server] = state
        for (path in listOf("/api/v1/user/send/login/sms", "/api/v1/user/login")) {
            server.createContext(path) { ex ->
                try {
                    val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                    val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
                    // An app server login (credentials, not a phone number) is the team part's to answer.
                    if (TeamServer.isAppLogin(body)) return@createContext write(ex, TeamServer.appLogin(server, body))
                    val reply = synchronized(state) { serve(state, ex, body) }
                    if (reply.first == 200 && ex.requestURI.path.endsWith("/login")) {
                        PayServer.signIn(server, StubServer.params(ex.requestURI.rawQuery)["tk"].orEmpty(), body["phoneNumber"].asString)
                    }
                    send(ex, reply.first, reply.second)
                } catch (e: Exception) {
                    ex.sendResponseHeaders(500, -1)
                    ex.close()
                }
            }
        }
    }

    /** Test hook, not an endpoint: the codes "texted" so far, by phone number as the app sent it. */
    fun sentCodes(server: HttpServer): Map<String, String> =
        states.getValue(server).let { synchronized(it) { LinkedHashMap(it.outbox) } }

    private fun serve(state: State, ex: HttpExchange, body: JsonObject): Pair<Int, String> {
        if (ex.requestMethod != "POST") return 405 to "POST only"
        val phone = body["phoneNumber"]?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val type = StubServer.params(ex.requestURI.rawQuery)["type"].orEmpty()
        if (phone.isBlank()) return 400 to "no phone number"
        val now = System.currentTimeMillis()
        if (ex.requestURI.path.endsWith("/sms")) {
            if (now - (state.sentAt[phone] ?: 0L) < 60_000L) return 401 to "H4002"
            val code = String.format("%06d", random.nextInt(1_000_000))
            state.codes[phone] = code
            state.sentAt[phone] = now
            state.outbox[phone] = code
            return 200 to ""
        }
        if (type != "8") return 401 to "one-key login not available"
        val code = body["verifyCode"]?.takeIf { !it.isJsonNull }?.asString
        if (code == null || state.codes[phone] != code) return 401 to "verify code error"
        state.codes.remove(phone)
        return 200 to UUID.randomUUID().toString()
    }

    private fun send(ex: HttpExchange, code: Int, info: String) {
        val json = JsonObject().apply {
            add("message", JsonObject().apply {
                addProperty("code", code)
                addProperty("messageInfo", if (code == 200) "" else info)
                addProperty("serverTime", System.currentTimeMillis())
            })
            if (code == 200 && info.isNotEmpty()) add("result", JsonObject().apply { addProperty("loginToken", info) })
        }
        write(ex, json)
    }

    private fun write(ex: HttpExchange, json: JsonObject) {
        val bytes = json.toString().toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
