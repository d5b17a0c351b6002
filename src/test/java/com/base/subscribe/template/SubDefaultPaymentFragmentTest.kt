/*
 * Signs the pay client in before each test, then opens SubDefaultPaymentFragment twice in fresh
 * AppCompatActivity hosts. The first page, with no paid order, must show its empty view. The
 * second page is opened after an order is created through PaySdk and marked paid on the rule's
 * server, and must list one row. The second wait lays the page out on every pass, because the list
 * gets its child rows only once it is measured and laid out.
 */
package com.base.subscribe.template

import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.R
import com.tools.pay.PaySdk
import com.tools.pay.signIn
import com.tools.pay.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.PayServerRule
import stubserver.PayServer

/** The renewal manager's payment page shows the records the stand-in pay server keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubDefaultPaymentFragmentTest {
    @get:Rule
    val payServer = PayServerRule()
    /**
     * A getter, so each read goes to the rule's current server.
     */
    private val server get() = payServer.server

    @Before
    fun setUp() {
        signIn()
    }

    @Test
    fun paymentPageSaysNoRecordUntilAnOrderIsPaidThenListsIt() {
        val empty = open()
        // waitFor polls until the empty view turns visible.
        waitFor { empty.findViewById<View>(R.id.sub_payment_empty).visibility == View.VISIBLE }

        // Both !! fail with an exception if the order call gives null or carries no result.
        val order = runBlocking { PaySdk.createSkuPayOrder("vip_month_wx") }!!.result!!
        PayServer.markPaid(server, order.payOrderId)
        // A new page is opened so that it loads the records again instead of depending on the
        // first page to refresh.
        val page = open()
        val list = page.findViewById<RecyclerView>(R.id.sub_payment_recycler_view)
        waitFor { layout(page); list.childCount == 1 }
        // The row shows the order id with a leading T, e.g. id 42 shows as "T42".
        assertEquals("T${order.payOrderId}", list.getChildAt(0).findViewById<TextView>(R.id.record_order_number).text)
        // With one record listed, the empty view is hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.sub_payment_empty).visibility)
    }

    /** Opens the page in a host activity and returns the page's view. */
    private fun open(): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SubDefaultPaymentFragment()
        // commitNow attaches the fragment synchronously, so requireView does not throw right
        // after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun layout(root: View) {
        // Exact specs give the page a 1080 by 1920 size that matches the bounds used in layout
        // below.
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }
}
