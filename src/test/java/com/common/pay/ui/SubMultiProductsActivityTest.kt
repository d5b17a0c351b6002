package com.common.pay.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.common.pay.R
import com.torravia.cammark.awaitOnMain
import com.torravia.cammark.forgetAppPreferences
import com.torravia.cammark.openHome
import com.tools.pay.PaySdk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.PayServer
import stubserver.PayServerRule

/** The pay page home offers: the stand-in's products with their prices; paying for one places an order that stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class SubMultiProductsActivityTest {
    @get:Rule
    val payServer = PayServerRule()

    @Before
    fun setUp() = forgetAppPreferences()

    @Test
    fun theProductsAreListedWithPricesAndPayingLeavesTheOrderUnpaidWithTheFailureShown() {
        val (page, rows) = openPayPage()
        // The page sells through Alipay: the server's Alipay products, each with its price and the struck-out original.
        assertEquals(listOf("VIP month", "VIP year"), rows.map { it.text(R.id.sub_name) })
        // Server prices are in cents: 1800 shows as ￥18.
        assertEquals(listOf("￥18", "￥128"), rows.map { it.text(R.id.sub_price) })
        assertEquals(listOf("￥25", "￥198"), rows.map { it.text(R.id.sub_origin_price) })
        assertEquals("Subscribe", page.findViewById<TextView>(R.id.sub_bt_pay).text.toString())

        // The pay client's user, signed in on this server (the client's state outlives a test's application in
        // the shared sandbox), as a phone login leaves it: its phone as third-party id (the login server's part).
        runBlocking { PaySdk.queryUser() }!!.paymentThirdPlatformUserId = "13800000000"
        // Row 1 is the year plan. Selecting a row is what changes the button's label, checked
        // next.
        rows[1].findViewById<View>(R.id.sub_item_box).performClick()
        assertEquals("Buy now", page.findViewById<TextView>(R.id.sub_bt_pay).text.toString())
        page.findViewById<View>(R.id.sub_bt_pay).performClick()

        // The toast comes only after the order call returns from the server, so it is awaited.
        assertEquals(page.getString(R.string.str_vip_pay_error), awaitOnMain { ShadowToast.getTextOfLatestToast() })
        // single() also asserts that exactly one order was placed. A retry or double submit would
        // fail here.
        val (_, product, paid) = PayServer.orders(payServer.server).single()
        assertEquals("vip_year_ali", product)
        assertFalse(paid)
        assertFalse(PaySdk.isVip())
    }

    @Test
    fun onceTheOrderIsPaidTheSuccessStepShowsItsDialogWhoseConfirmClosesThePage() {
        val (page, rows) = openPayPage()
        rows[1].findViewById<View>(R.id.sub_item_box).performClick()
        // The year's plan is paid (Alipay can't pay here: the stand-in server's hook pays the order), and the
        // page takes its success step.
        val fragment = page.supportFragmentManager.fragments.single() as SubMultiProductsFragment
        // This is the year plan chosen just above. The order is made for its sku so the paid order
        // matches what the page confirms.
        val product = fragment.getCurSelectedProduct()!!
        val order = runBlocking { PaySdk.createSkuPayOrder(product.sku.id) }!!.result!!
        PayServer.markPaid(payServer.server, order.payOrderId)
        // Called directly, because no payment app can report success here.
        fragment.onPaySuccess(product)

        // The dialog shows asynchronously. mPaySuccessDialog stays null or hidden until then.
        val dialog = awaitOnMain { fragment.mPaySuccessDialog?.dialog?.takeIf { it.isShowing } }
        assertEquals(page.getString(R.string.str_auto_vip_buy_success_title), dialog.findViewById<TextView>(R.id.dialog_msg).text.toString())
        // A plan that doesn't renew has no renewal reminders to turn on.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialog_open_notification).visibility)
        val confirm = dialog.findViewById<TextView>(R.id.sub_confirm)
        assertEquals(page.getString(R.string.confirm), confirm.text.toString())
        confirm.performClick()
        // Runs what the confirm click queued, so both the dismissal and the finish are visible.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertTrue(page.isFinishing)
    }

    /** The pay page home offers on opening, with its two product rows laid out. */
    private fun openPayPage(): Pair<SubMultiProductsActivity, List<View>> {
        val home = openHome()
        val page = Robolectric.buildActivity(SubMultiProductsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.sub_recyclerView)
        // Waits for exactly two rows, since the products arrive from the server after setup.
        awaitOnMain { list.adapter?.itemCount?.takeIf { it == 2 } }
        // With measure(0, 0) the list is unconstrained. The 1080x1000 layout then gives both rows
        // holders, and findViewHolderForAdapterPosition would return null for any row not laid
        // out.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1000)
        return page to (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
