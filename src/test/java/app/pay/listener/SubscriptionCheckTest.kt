package app.pay.listener

import android.app.Application
import com.tools.pay.PaySdk
import com.tools.pay.signIn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.PayServerRule
import stubserver.PayServer

/** The VIP page's subscription check against the stand-in pay server: an order alone never counts as a subscription. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionCheckTest {
    @get:Rule
    val payServer = PayServerRule()
    private val server get() = payServer.server

    @Test
    fun anUnpaidOrderLeavesTheFlagOffUntilTheOrderIsPaid() {
        signIn()
        // The order is created but left unpaid; its payOrderId is what markPaid needs later.
        val order = runBlocking { PaySdk.createSkuPayOrder("vip_month_wx") }!!.result!!
        val subscribed = Ref.BooleanRef().apply { element = true }

        runBlocking { checkSubscription(subscribed) }
        assertFalse(subscribed.element)

        PayServer.markPaid(server, order.payOrderId)
        runBlocking { checkSubscription(subscribed) }
        assertTrue(subscribed.element)
    }

    @Test
    fun aServerThatCannotBeReachedCountsAsNoSubscription() {
        signIn()
        server.stop(0)
        val subscribed = Ref.BooleanRef().apply { element = true }
        runBlocking { checkSubscription(subscribed) }
        assertFalse(subscribed.element)
    }
}
