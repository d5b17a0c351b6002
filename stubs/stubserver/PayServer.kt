/*
 * Stand-in for the pay server (not the real service): the endpoints that com.tools.pay.net.Request,
 * PayPush and PayCoin call, answering in the shapes their entities parse. Users are created and
 * found by the device token the client sends; products, the package config, the functional plans
 * and the notices come from stubs/data/pay.json. Orders are recorded and stay unpaid: no endpoint
 * pays, verifies a store purchase, grants VIP days or signs a user in through a third party; a user is
 * signed in only by a phone login that the login part (LoginServer) took for its device token. Only a
 * test's own call of [PayServer.markPaid] sets an order paid, with its subscription and record.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/**
 * Keeps one State per HttpServer, built from pay.json, and handles every /api/ and /ap1/ request
 * under that state's lock, which signIn, markPaid and orders also take; any exception becomes an
 * empty HTTP 500. A body is read as JSON only when its Content-Type is JSON, and otherwise as form
 * fields. Notice paths find the user by the tk query and answer with ret and result; all other
 * paths find it by the deviceToken header and answer HTTP 200 with message.code, messageInfo and
 * result. A device with no user gets code 300 for the paths after the user check. One counter
 * numbers users, orders, agreements and card records.
 */
object PayServer {

    private const val DAY = 24 * 3600 * 1000L

    private class Order(val id: String, val device: String, val sku: JsonObject, val channel: Int) {
        var paid = false
    }

    private class State(val data: JsonObject) {
        val users = HashMap<String, JsonObject>()
        val orders = LinkedHashMap<String, Order>()
        val subs = HashMap<String, MutableList<JsonObject>>()
        val records = HashMap<String, MutableList<JsonObject>>()
        val cards = HashSet<String>()
        val read = HashMap<String, MutableSet<String>>()
        val coins = HashMap<String, Long>()
        var next = 1000L
    }

    private class Reply(val code: Int, val result: Any? = null, val info: String = "")

    private val states = WeakHashMap<HttpServer, State>()
    private val gson = Gson()

    fun register(server: HttpServer, dataDir: File) {
        val state = State(JsonParser.parseString(File(dataDir, "pay.json").readText()).asJsonObject)
        states[server] = state
        for (prefix in listOf("/api/", "/ap1/")) {
            server.createContext(prefix) { ex ->
                try {
                    synchronized(state) { serve(state, ex) }
                } catch (e: Exception) {
                    ex.sendResponseHeaders(500, -1)
                    ex.close()
                }
            }
        }
    }

    /**
     * Called by the phone-login part (one service with this one): a phone login taken for the device
     * token [device] signs in that device's user, with the phone number as its third-party id.
     */
    fun signIn(server: HttpServer, device: String, phone: String) {
        val state = states[server] ?: return
        synchronized(state) {
            state.users.getOrPut(device) { newUser(state) }.addProperty("paymentThirdPlatformUserId", phone)
        }
    }

    /** Test hook, not an endpoint: the order is paid, its user VIP, and its record and renewal kept. */
    fun markPaid(server: HttpServer, payOrderId: String) {
        val state = states.getValue(server)
        synchronized(state) {
            val order = state.orders.getValue(payOrderId)
            order.paid = true
            val now = System.currentTimeMillis()
            val days = order.sku["days"].asInt
            val user = state.users.getValue(order.device)
            user.addProperty("isVip", 1)
            if (days <= 0) user.addProperty("isForeverVip", 1) else user.addProperty("vipExpireTime", now + days * DAY)
            val uid = user["id"].asString
            state.records.getOrPut(uid) { ArrayList() }.add(0, JsonObject().apply {
                addProperty("title", order.sku["name"].asString)
                addProperty("vipStartTimeStr", day(now))
                addProperty("vipEndTimeStr", if (days <= 0) "-" else day(now + days * DAY))
                addProperty("appName", "CamMark")
                addProperty("channelStr", channelName(order.channel))
                addProperty("channel", order.channel)
                addProperty("payTimeStr", day(now))
                addProperty("transactionId", "T$payOrderId")
                addProperty("payOrderId", payOrderId)
                addProperty("vipExpireStatus", 1)
                addProperty("refundOrderStatus", 3)
                addProperty("skuDays", days)
            })
            if (order.sku["skuType"].asInt == 2) state.subs.getOrPut(uid) { ArrayList() }.add(JsonObject().apply {
                addProperty("nextTime", now + days * DAY)
                addProperty("amount", order.sku["subscribePrice"]?.asLong ?: order.sku["showPrice"].asLong)
                addProperty("payChannel", order.channel)
                addProperty("renewalStatus", 1)
                addProperty("agreementId", (state.next++).toString())
                addProperty("currencyCode", "CNY")
                addProperty("type", order.sku["type"]?.asInt ?: 0)
            })
        }
    }

    /** Test hook, not an endpoint: the orders placed so far, oldest first, as (order id, product id, paid). */
    fun orders(server: HttpServer): List<Triple<String, String, Boolean>> {
        val state = states.getValue(server)
        return synchronized(state) { state.orders.values.map { Triple(it.id, it.sku["id"].asString, it.paid) } }
    }

    private fun serve(state: State, ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = StubServer.params(ex.requestURI.rawQuery)
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val body: JsonObject = if (ex.requestHeaders.getFirst("Content-Type")?.startsWith("application/json") == true) {
            JsonParser.parseString(text).asJsonObject
        } else {
            JsonObject().apply { StubServer.params(text).forEach { (k, v) -> addProperty(k, v) } }
        }
        if (path.startsWith("/api/notice/")) {
            return send(ex, notice(state, path, query["tk"] ?: "", query, body))
        }
        val device = ex.requestHeaders.getFirst("deviceToken") ?: ""
        val user = state.users[device]
        val uid = user?.get("id")?.asString ?: ""
        val reply = when {
            path == "/api/v2/user/login" -> Reply(200, state.users.getOrPut(device) { newUser(state) })
            path == "/api/v1/client/strategy/ip/belong/black/area" ->
                Reply(200, JsonObject().apply { addProperty("isBlack", !ex.remoteAddress.address.isLoopbackAddress) })
            // A pay page asks for its own products: those set on another page (the team's) are left out.
            path == "/api/v1/sku/skuAll" -> Reply(200, state.data["skus"].asJsonArray.filter { sku ->
                query["page"] == null || sku.asJsonObject["page"].let { it == null || it.asString == query["page"] }
            })
            path == "/api/v1/sku/config" -> Reply(200, state.data["pkgConfig"])
            path == "/ap1/v1/functional/find/code" -> Reply(200, state.data["functionalPlan"])
            path == "/api/v1/functional/find/group/code" -> Reply(200, state.data["functionalPlanGroup"])
            path == "/api/v1/user/logout" -> Reply(200).also { user?.remove("paymentThirdPlatformUserId") }
            // Not signed in on this device: the client signs in again and repeats the request.
            user == null -> Reply(300, info = "H3015")
            path == "/api/v1/user/info" -> Reply(200, user)
            path == "/api/v1/user/cancel" -> Reply(200, state.users.remove(device)?.let { true })
            path == "/api/v1/sku/payment/pay" || path == "/api/v1/payment/dou/gong/pay" ||
                path == "/api/v1/payment/easy/pay/h5" || path == "/api/v1/sku/payment/pay/third" ||
                path == "/api/v1/quick/money/pay" -> order(state, ex, path, device, body)
            path.startsWith("/api/v1/sku/payment/unsubscribe") -> {
                val agreement = body["agreementId"]?.asString
                val channel = query["payChannel"]?.toInt()
                val hits = state.subs[uid].orEmpty().filter {
                    it["renewalStatus"].asInt == 1 && (it["agreementId"].asString == agreement || it["payChannel"].asInt == channel)
                }
                hits.forEach { it.addProperty("renewalStatus", 0) }
                if (hits.isEmpty()) Reply(400, false, "no renewing subscription") else Reply(200, true)
            }
            path.startsWith("/api/v1/sku/payment/") -> {
                val order = state.orders[path.substringAfterLast('/')]?.takeIf { it.device == device }
                if (order == null) Reply(404, info = "no such order") else Reply(200, JsonObject().apply {
                    addProperty("status", if (order.paid) 1 else 0)
                    addProperty("skuPayOrderId", order.id)
                    addProperty("signStatus", if (order.paid) "NORMAL" else "START")
                })
            }
            path == "/api/v1/user/subscribe/info" || path == "/api/v1/user/subscribe/info/all" -> {
                val list = state.subs[uid].orEmpty().filter { s -> query["payChannel"]?.let { s["payChannel"].asString == it } ?: true }
                Reply(200, if (path.endsWith("/all")) list else list.firstOrNull())
            }
            path == "/api/v1/user/subscribe/record" -> Reply(200, state.records[uid].orEmpty())
            path == "/api/v1/refund/refundAndFeedback" -> {
                val record = state.records[uid].orEmpty().firstOrNull { it["payOrderId"].asString == body["payOrderId"]?.asString }
                if (record == null || record["refundOrderStatus"].asInt != 3) Reply(400, info = "no refundable order")
                else Reply(200, true).also { record.addProperty("refundOrderStatus", 0) }
            }
            path == "/api/v1/quick/money/bindCard" -> {
                state.cards.add(device)
                Reply(200, JsonObject().apply {
                    addProperty("recordId", (state.next++).toString())
                    addProperty("bindCardUrl", "http://127.0.0.1:${ex.localAddress.port}/bank/bound")
                    addProperty("sign", "local")
                })
            }
            path == "/api/v1/vip/stop/time" -> {
                user.addProperty("isVip", 0)
                user.addProperty("isForeverVip", 0)
                user.addProperty("vipExpireTime", 0)
                Reply(200)
            }
            path.startsWith("/api/v1/coin/") -> coin(state, path, device, body)
            // Third-party sign-in, Alipay auth, store purchase checks and VIP grants: refused here.
            else -> Reply(400, info = "not available on the stand-in server")
        }
        send(ex, JsonObject().apply {
            add("message", JsonObject().apply {
                addProperty("code", reply.code)
                addProperty("messageInfo", reply.info)
                addProperty("serverTime", System.currentTimeMillis())
            })
            add("result", gson.toJsonTree(reply.result))
        })
    }

    private fun order(state: State, ex: HttpExchange, path: String, device: String, body: JsonObject): Reply {
        val skuId = body["skuId"]?.asString
        val sku = state.data["skus"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == skuId }
            ?: return Reply(400, info = "H4040")
        // The KuaiQian channel needs a bound bank card first; code 400 with no info asks for one.
        if (path == "/api/v1/quick/money/pay" && device !in state.cards) return Reply(400)
        val channel = when (path) {
            "/api/v1/payment/dou/gong/pay" -> 12
            "/api/v1/payment/easy/pay/h5" -> 10
            "/api/v1/sku/payment/pay/third" -> 18
            "/api/v1/quick/money/pay" -> 15
            else -> sku["payChannel"].asInt
        }
        val id = "P" + state.next++
        state.orders[id] = Order(id, device, sku, channel)
        val page = "http://127.0.0.1:${ex.localAddress.port}/pay/$id"
        return Reply(200, JsonObject().apply {
            addProperty("payOrderId", id)
            when (channel) {
                0 -> {
                    addProperty("appId", "wx0000000000000000")
                    addProperty("partnerId", "1000000000")
                    addProperty("prepayId", "prepay$id")
                    addProperty("nonceStr", id)
                    addProperty("timeStamp", (System.currentTimeMillis() / 1000).toString())
                    addProperty("extPackage", "Sign=WXPay")
                    addProperty("sign", "unsigned")
                    addProperty("signType", "1")
                }
                1 -> addProperty("orderStr", "out_trade_no=$id&total_amount=${sku["showPrice"].asLong / 100.0}")
                10 -> addProperty("h5PayUrl", "$page?channel=10")
                12, 18 -> { addProperty("qrCode", page); addProperty("signUrl", page) }
            }
        })
    }

    private fun notice(state: State, path: String, device: String, query: Map<String, String>, body: JsonObject): JsonObject {
        val read = state.read.getOrPut(device) { HashSet() }
        val notices = state.data["notices"].asJsonArray.map { n ->
            n.asJsonObject.deepCopy().apply { addProperty("isRead", if (this["id"].asString in read) 1 else 0) }
        }
        val result: JsonElement? = when (path) {
            "/api/notice/list" -> {
                val page = query["curPage"]?.toInt() ?: 1
                val size = query["pageSize"]?.toInt() ?: 20
                JsonObject().apply {
                    addProperty("curPage", page)
                    addProperty("pageSize", size)
                    add("data", JsonArray().apply { notices.drop((page - 1) * size).take(size).forEach(::add) })
                }
            }
            "/api/notice/get" -> notices.firstOrNull { it["id"].asString == query["noticeId"] }
            "/api/notice/count" -> JsonObject().apply { addProperty("unread", notices.count { it["isRead"].asInt == 0 }) }
            "/api/notice/read" -> {
                val id = body["noticeId"]?.takeUnless { it.isJsonNull }?.asString
                notices.map { it["id"].asString }.filter { id == null || it == id }.forEach { read.add(it) }
                null
            }
            else -> null
        }
        return JsonObject().apply {
            addProperty("ret", 200)
            addProperty("serverTime", System.currentTimeMillis())
            add("result", result)
        }
    }

    private fun coin(state: State, path: String, device: String, body: JsonObject): Reply {
        val total = state.coins[device] ?: 0L
        val amount = body["amount"]?.asLong ?: 0L
        val now = when (path) {
            "/api/v1/coin/add" -> total + amount
            "/api/v1/coin/sub" -> if (amount <= total) total - amount else return Reply(400, info = "not enough coins")
            else -> total
        }
        state.coins[device] = now
        return Reply(200, JsonObject().apply {
            addProperty("totalCoin", now)
            addProperty("todayCoin", now)
        })
    }

    private fun newUser(state: State): JsonObject = JsonObject().apply {
        val id = (state.next++).toString()
        addProperty("id", id)
        addProperty("bizId", "U$id")
        addProperty("name", "user$id")
        addProperty("isVip", 0)
        addProperty("isOld", 0)
        addProperty("isForeverVip", 0)
        addProperty("vipExpireTime", 0)
        addProperty("createTime", OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx")))
    }

    private fun channelName(channel: Int) = when (channel) {
        0 -> "WeChat"
        1 -> "Alipay"
        else -> "Channel $channel"
    }

    private fun day(time: Long) = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date(time))

    private fun send(ex: HttpExchange, json: JsonObject) {
        val bytes = json.toString().toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
