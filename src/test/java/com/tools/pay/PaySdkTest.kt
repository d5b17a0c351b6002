/*
 * Drives PaySdk and PayPush against the HTTP server held by PayServerRule. It covers sign-in,
 * products, orders, subscription info and records, renewal cancellation, notices and failure
 * paths. Each test first calls signIn, which initializes the SDK and waits for its callback.
 * PayServer.markPaid turns an order paid on the server so later queries see it. Suspend calls run
 * through runBlocking. Callback results are awaited with waitFor, which pumps the main looper
 * while the SDK's work moves between IO threads and main.
 */
package com.tools.pay

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.tools.pay.entity.CommonPayReq
import com.tools.pay.entity.Sku
import com.tools.pay.entity.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.PayServerRule
import stubserver.PayServer

/** The pay client's jobs through PaySdk, against the stand-in pay server started here. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaySdkTest {
    @get:Rule
    val payServer = PayServerRule()
    /**
     * A getter, so each use reads the server the rule holds at that moment.
     */
    private val server get() = payServer.server

    @Test
    fun signInCreatesTheUserAndFindsItAgainByDevice() {
        val user = signIn()
        assertEquals(user.id, PaySdk.getUserId())
        assertFalse(user.isVip)
        assertTrue(user.isNewUser)
        assertEquals(user.id, runBlocking { PaySdk.queryUser() }!!.id)
    }

    @Test
    fun productListComesFromTheServerData() {
        signIn()
        val skus = runBlocking { PaySdk.querySkus("page1") }!!
        assertEquals(listOf("vip_month_wx", "vip_month_ali", "vip_year_ali", "vip_life_easy"), skus.map { it.id })
        assertEquals(PaySdk.SKU_TYPE_SUBSCRIBE, skus[0].skuType)
        assertEquals(1800L, skus[0].showPrice)
    }

    @Test
    fun anOrderStaysUnpaidAndPayingEndsInTheFailureCallback() {
        signIn()
        val sku = runBlocking { PaySdk.querySkus() }!!.first { it.payChannel == PaySdk.PAY_CHANNEL_WX }
        val order = order(sku.id)
        assertFalse(runBlocking { PaySdk.queryPayOrderStatus(order.payOrderId) }!!.isPaySuccess)

        val fail = pay(sku)
        // WeChat is not installed here, so the WeChat order goes no further than the server.
        assertEquals(PaySdk.PAY_RESULT_NOT_INSTALL, fail.code)
        assertFalse(PaySdk.isVip())
        assertFalse(runBlocking { PaySdk.queryPayOrderStatus(order.payOrderId) }!!.isPaySuccess)
    }

    @Test
    fun subscriptionInfoAndRecordsAreReadFromWhatWasPaid() {
        signIn()
        val order = order("vip_month_wx")
        // Before markPaid the order exists but is unpaid, so both subscription info and records
        // come back empty.
        assertTrue(runBlocking { PaySdk.querySubscribeInfoAll() }.isEmpty())
        assertTrue(runBlocking { PaySdk.querySubscribeRecord() }!!.isEmpty())

        PayServer.markPaid(server, order.payOrderId)
        val info = runBlocking { PaySdk.querySubscribeInfoAll() }.single()
        assertTrue(info.isRenewal())
        assertEquals(PaySdk.PAY_CHANNEL_WX, info.payChannel)
        assertEquals(1800L, info.amount)
        assertEquals(order.payOrderId, runBlocking { PaySdk.querySubscribeRecord() }!!.single().payOrderId)
        assertTrue(runBlocking { PaySdk.isOnSubscribe() })
        assertTrue(runBlocking { PaySdk.queryUser() }!!.isVip)
    }

    @Test
    fun cancellingAutoRenewalEndsTheRenewalOnce() {
        signIn()
        PayServer.markPaid(server, order("vip_month_wx").payOrderId)
        // agreementId arrives as a string while cancelSubscribeBySubId takes a Long, so it is
        // converted here; a non-numeric id would throw.
        val agreementId = runBlocking { PaySdk.querySubscribeInfoAll() }.single().agreementId!!.toLong()

        val cancelled = runBlocking { PaySdk.cancelSubscribeBySubId(agreementId) }!!
        assertTrue(cancelled.isSuccess && cancelled.result == true)
        assertFalse(runBlocking { PaySdk.isOnSubscribe() })
        // The server's error code comes back to the caller.
        val again = runBlocking { PaySdk.cancelSubscribeBySubId(agreementId) }!!
        // Cancelling the same agreement a second time is refused: the server's 400 shows up in
        // message.code and result is false.
        assertEquals(400, again.message!!.code)
        assertEquals(false, again.result)
    }

    @Test
    fun noticesAreListedCountedAndMarkedRead() {
        signIn(PushConfig("push-key", "push-secret"))
        // Page 1 with size 2 gives n1 and n2, and page 2 gives n3. So three notices exist, all
        // starting unread.
        val notices = runBlocking { PayPush.getMessageList(1, 2) }
        assertEquals(listOf("n1", "n2"), notices.map { it.id })
        assertEquals(listOf("n3"), runBlocking { PayPush.getMessageList(2, 2) }.map { it.id })
        assertEquals(3, runBlocking { PayPush.getUnReadCount() })

        assertTrue(runBlocking { PayPush.markRead("n2") })
        assertEquals(2, runBlocking { PayPush.getUnReadCount() })
        assertTrue(runBlocking { PayPush.getMessageById("n2") }!!.isRead)
        // markRead(null) marks every remaining notice read, so the unread count drops from 2 to 0.
        assertTrue(runBlocking { PayPush.markRead(null) })
        assertEquals(0, runBlocking { PayPush.getUnReadCount() })
    }

    @Test
    fun serverErrorsBadJsonAndNetworkDownGiveFailuresNotCrashes() {
        signIn()
        val fail = pay(Sku(id = "withdrawn", payChannel = PaySdk.PAY_CHANNEL_WX))
        assertEquals(PaySdk.PAY_RESULT_ORDER_ERROR, fail.code)
        assertEquals(400, fail.serverMessage!!.code)

        // Replaces the skuAll handler with one that writes truncated JSON, so parsing fails and
        // querySkus answers null instead of throwing.
        server.createContext("/api/v1/sku/skuAll") { ex ->
            ex.sendResponseHeaders(200, 0)
            ex.responseBody.use { it.write("{\"message\":{\"code\":".toByteArray()) }
        }
        assertNull(runBlocking { PaySdk.querySkus() })

        // With the server stopped, every call fails at the network. Each API then falls back to
        // its empty answer: null, an empty list, a zero count or PAY_RESULT_ORDER_ERROR.
        server.stop(0)
        assertNull(runBlocking { PaySdk.querySkus() })
        assertTrue(runBlocking { PaySdk.querySubscribeInfoAll() }.isEmpty())
        assertEquals(0, runBlocking { PayPush.getUnReadCount() })
        assertEquals(PaySdk.PAY_RESULT_ORDER_ERROR, pay(Sku(id = "vip_month_wx", payChannel = PaySdk.PAY_CHANNEL_WX)).code)
    }

    private fun order(skuId: String): CommonPayReq = runBlocking { PaySdk.createSkuPayOrder(skuId) }!!.result!!

    /**
     * Uses a new AppCompatActivity for PaySdk.pay and fails the test if the success callback runs.
     * It returns the failure info once the callback has delivered it.
     */
    private fun pay(sku: Sku): PayFailInfo {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var fail: PayFailInfo? = null
        PaySdk.pay(activity, sku, paySuccess = { error("paid") }, payFail = { info: PayFailInfo -> fail = info })
        waitFor { fail != null }
        return fail!!
    }
}

/** Starts the SDK as the app does and waits until it has signed the device in. */
internal fun signIn(pushConfig: PushConfig? = null): User {
    var done = false
    var signedIn: User? = null
    // The listener stores the user and sets done; the !! below fails if init completes without a
    // user.
    PaySdk.init(RuntimeEnvironment.getApplication(), PayConfig(pushConfig = pushConfig), object : InitListener {
        override fun onInitComplete(hasRegister: Boolean, user: User?) {
            signedIn = user
            done = true
        }
    })
    waitFor { done }
    return signedIn!!
}

/** Runs the main looper until [done] holds: the SDK's work hops between IO threads and main. */
internal fun waitFor(done: () -> Boolean) {
    // The deadline is 15 s of wall time, after which check throws "timed out". Each round drains
    // the main looper and then sleeps 10 ms so IO threads can progress.
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
