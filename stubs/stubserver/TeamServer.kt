/*
 * Stand-in for the app's own server (not the real service): the endpoints of api.PayApi, under
 * /api/v1/team/, /api/v1/user/login and /api/v1/user/pay/refresh, answering in the {ret, result}
 * envelope of BaseResponse. Users are created on login and found by their openId; a login without
 * an openId (no third-party sign-in here) or through WeChat is refused. The client sends no session
 * with its calls (the outside helper that signs them is not served), so the user who last logged in
 * is the caller. Teams come from stubs/data/team.json, whose members are the people beside the
 * owner: a user joins one by its code or quits it; its owner renames it, removes members or
 * dissolves it; its people fetch its invite code, upload photos (kept in memory, served back by URL)
 * and page through its photo records. No team is bought here: team pay stays unpaid.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.WeakHashMap

object TeamServer {

    private class State(data: JsonObject) {
        val users = LinkedHashMap<String, JsonObject>()
        val teams: MutableList<JsonObject> = data["teams"].asJsonArray.map { it.asJsonObject }.toMutableList()
        val images = ArrayList<ByteArray>()
        val link: String = data["link"].asString
        var caller: JsonObject? = null
        var next = data["firstUserId"].asLong

        init {
            data["users"].asJsonObject.entrySet().forEach { (openId, user) -> users[openId] = user.asJsonObject }
        }
    }

    private class Reply(val code: Int, val result: Any? = null)

    private val states = WeakHashMap<HttpServer, State>()

    fun register(server: HttpServer, dataDir: File) {
        val state = State(JsonParser.parseString(File(dataDir, "team.json").readText()).asJsonObject)
        states[server] = state
        for (prefix in listOf("/api/v1/team/", "/api/v1/user/login", "/api/v1/user/pay/refresh")) {
            try {
                server.createContext(prefix) { ex ->
                    try {
                        val reply = synchronized(state) { serve(state, ex) }
                        send(ex, reply)
                    } catch (e: Exception) {
                        ex.sendResponseHeaders(500, -1)
                        ex.close()
                    }
                }
            } catch (e: IllegalArgumentException) {
                // The phone-login part serves the same login path: it hands app logins on through appLogin.
            }
        }
    }

    /** An app server login (a JSON body with "credentials"), for a part that serves the same path. */
    fun isAppLogin(body: JsonObject) = body.has("credentials")

    /** Answers an app server login on [server] with its {ret, result} envelope. */
    fun appLogin(server: HttpServer, body: JsonObject): JsonObject {
        val state = states.getValue(server)
        return envelope(synchronized(state) { login(state, body) })
    }

    private fun serve(state: State, ex: HttpExchange): Reply {
        val path = ex.requestURI.path
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        if (path == "/api/v1/user/login") return login(state, body)
        if (path.startsWith("/api/v1/team/photo/file/")) {
            return Reply(-1, state.images.getOrNull(path.substringAfterLast('/').toIntOrNull() ?: -1) ?: return Reply(404))
        }
        val user = state.caller ?: return Reply(401)
        val team = teamOf(state, user)
        val owner = team != null && team["owner"].asJsonObject["id"] == user["id"]
        return when (path) {
            "/api/v1/user/pay/refresh" -> Reply(200)
            "/api/v1/team/user/info" -> Reply(200, teamUserInfo(user, team))
            "/api/v1/team/join" -> {
                val target = state.teams.firstOrNull { it["code"].asString == body["code"]?.asString }
                when {
                    team != null -> Reply(9201)
                    target == null -> Reply(9202)
                    1 + target["members"].asJsonArray.size() >= target["maxMembers"].asInt -> Reply(9203)
                    else -> Reply(200).also { target["members"].asJsonArray.add(member(user)) }
                }
            }
            "/api/v1/team/name", "/api/v1/team/invite/name" -> when {
                !owner -> Reply(9204)
                body["name"]?.asString.isNullOrBlank() -> Reply(400)
                else -> Reply(200).also { team!!.addProperty("name", body["name"].asString) }
            }
            "/api/v1/team/user/nickname" -> when (team) {
                null -> Reply(9204)
                else -> Reply(200).also {
                    user.addProperty("teamNickname", body["teamNickname"]?.asString)
                    people(team).first { it["id"] == user["id"] }.addProperty("teamNickname", body["teamNickname"]?.asString)
                }
            }
            "/api/v1/team/user/id" -> {
                val members = team?.get("members")?.asJsonArray
                val gone = members?.firstOrNull { it.asJsonObject["id"].asLong == body["userId"]?.asLong }
                when {
                    !owner || gone == null -> Reply(9204)
                    else -> Reply(200).also { members.remove(gone) }
                }
            }
            "/api/v1/team/quit" -> when {
                team == null || owner -> Reply(9204)
                else -> Reply(200).also { team["members"].asJsonArray.removeAll { it.asJsonObject["id"] == user["id"] } }
            }
            "/api/v1/team/remove" -> if (owner) Reply(200).also { state.teams.remove(team) } else Reply(9204)
            "/api/v1/team/photo/list" -> when (team) {
                null -> Reply(9204)
                else -> Reply(200, photoPage(ex, team, StubServer.params(ex.requestURI.rawQuery)))
            }
            "/api/v1/team/invite/code" -> when (team) {
                null -> Reply(9204)
                else -> Reply(200, JsonObject().apply {
                    addProperty("code", team["code"].asString)
                    addProperty("link", state.link + team["code"].asString)
                })
            }
            "/api/v1/team/photo/upload" -> when {
                team == null -> Reply(9204)
                body["imageBase64"]?.asString.isNullOrEmpty() -> Reply(400)
                else -> Reply(200).also {
                    state.images.add(java.util.Base64.getDecoder().decode(body["imageBase64"].asString))
                    team.getAsJsonArray("photos").add(JsonObject().apply {
                        addProperty("image", state.images.size - 1)
                        addProperty("filename", body["filename"]?.asString)
                        addProperty("createTime", body["createTime"]?.asLong)
                        addProperty("location", body["location"]?.asString)
                        addProperty("userId", user["id"].asLong)
                    })
                }
            }
            else -> Reply(404)
        }
    }

    /** TEST logins carry their openId; MOBILE and HUAWEI ones the pay client's third-party id. */
    private fun login(state: State, body: JsonObject): Reply {
        val type = body["type"]?.asString
        val credentials = body["credentials"]?.takeIf { it.isJsonObject }?.asJsonObject
        val openId = credentials?.get("openId")?.asString
        if (type !in listOf("TEST", "MOBILE", "HUAWEI") || openId.isNullOrEmpty()) return Reply(401)
        val user = state.users.getOrPut(openId) {
            JsonObject().apply {
                addProperty("id", state.next++)
                addProperty("nickname", credentials["nickname"]?.asString)
                addProperty("avatar", credentials["avatar"]?.asString ?: "")
            }
        }
        state.caller = user
        return Reply(200, teamUserInfo(user, teamOf(state, user)).apply { addProperty("loginToken", UUID.randomUUID().toString()) })
    }

    /** The owner and the members of [team]. */
    private fun people(team: JsonObject) = listOf(team["owner"].asJsonObject) + team["members"].asJsonArray.map { it.asJsonObject }

    /** The team [user] owns or belongs to. */
    private fun teamOf(state: State, user: JsonObject) = state.teams.firstOrNull { t -> people(t).any { it["id"] == user["id"] } }

    private fun teamUserInfo(user: JsonObject, team: JsonObject?) = JsonObject().apply {
        add("userInfo", user.deepCopy())
        if (team != null) add("teamInfo", JsonObject().apply {
            addProperty("code", team["code"].asString)
            addProperty("name", team["name"].asString)
            addProperty("maxMembers", team["maxMembers"].asInt)
            addProperty("isOwner", if (team["owner"].asJsonObject["id"] == user["id"]) 1 else 0)
            add("owner", team["owner"].deepCopy())
            add("members", team["members"].deepCopy())
        })
    }

    /** Ten photo records a page, newest first, taken no later than the lastTime of the first page's request. */
    private fun photoPage(ex: HttpExchange, team: JsonObject, query: Map<String, String>): JsonObject {
        val page = query["page"]?.toIntOrNull() ?: 1
        val before = query["lastTime"]?.toLongOrNull() ?: Long.MAX_VALUE
        val takers = people(team)
        val base = "http://" + ex.requestHeaders.getFirst("Host")
        val rows = team["photos"].asJsonArray.map { it.asJsonObject }
            .filter { it["createTime"].asLong <= before }.sortedByDescending { it["createTime"].asLong }
        return JsonObject().apply {
            addProperty("curPage", page)
            addProperty("pageSize", 10)
            add("data", JsonArray().apply {
                rows.drop((page - 1) * 10).take(10).forEach { photo ->
                    val taken = Date(photo["createTime"].asLong)
                    val by = takers.firstOrNull { it["id"] == photo["userId"] }
                    add(JsonObject().apply {
                        addProperty("date", SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(taken))
                        addProperty("time", SimpleDateFormat("HH:mm", Locale.ROOT).format(taken))
                        addProperty("location", photo["location"]?.asString ?: "")
                        add("photoList", JsonArray().apply {
                            add(JsonObject().apply { addProperty("url", "$base/api/v1/team/photo/file/${photo["image"].asInt}") })
                        })
                        add("memberInfo", JsonObject().apply {
                            addProperty("teamNickname", by?.get("teamNickname")?.asString ?: "")
                            addProperty("avatar", by?.get("avatar")?.asString ?: "")
                        })
                    })
                }
            })
        }
    }

    private fun member(user: JsonObject) = JsonObject().apply {
        addProperty("id", user["id"].asLong)
        addProperty("avatar", user["avatar"]?.asString)
        addProperty("teamNickname", user["teamNickname"]?.asString ?: user["nickname"]?.asString)
    }

    private fun envelope(reply: Reply) = JsonObject().apply {
        addProperty("ret", reply.code)
        add("result", Gson().toJsonTree(reply.result))
        addProperty("serverTime", System.currentTimeMillis())
    }

    private fun send(ex: HttpExchange, reply: Reply) {
        if (reply.code == -1) {
            val image = reply.result as ByteArray
            ex.sendResponseHeaders(200, image.size.toLong())
            return ex.responseBody.use { it.write(image) }
        }
        val bytes = envelope(reply).toString().toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
