/*
 * Checks SubInfoActivity and SubRecordActivity for a signed-in user whose vip_month_wx order setUp
 * has marked paid on the server. The pages fill in asynchronously. Each wait therefore lays out
 * the decor view at 1080 by 1920 and re-reads views inside waitFor until the expected state
 * appears. Helpers walk the view tree to collect a dialog's TextViews and the record titles from
 * every RecyclerView with id recycler_view, which also reaches the ViewPager2's pages.
 */
package com.tools.pay.ui

import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tools.pay.PayActionHelper
import com.tools.pay.PaySdk
import com.tools.pay.R
import com.tools.pay.signIn
import com.tools.pay.waitFor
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.PayServerRule
import stubserver.PayServer

/** The subscription screens open and show what the stand-in pay server recorded for a paid order; cancelling the renewal there reaches it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubInfoActivityTest {
    @get:Rule
    val payServer = PayServerRule()
    private val server get() = payServer.server

    @Before
    fun setUp() {
        signIn()
        val order = runBlocking { PaySdk.createSkuPayOrder("vip_month_wx") }!!.result!!
        PayServer.markPaid(server, order.payOrderId)
    }

    @Test
    fun subInfoShowsTheRenewalAndTheRecords() {
        val activity = Robolectric.buildActivity(SubInfoActivity::class.java).setup().get()
        val root = activity.window.decorView
        val renew = { root.findViewById<TextView>(R.id.next_pay_amount) }
        // The renewal and the user's VIP state come in separate answers: the empty page goes once the user is in.
        waitFor { layout(root); renew()?.text == "18.0元" && root.findViewById<View>(R.id.empty).visibility == View.GONE }
        assertTrue(root.findViewById<View>(R.id.cancel_sub).isEnabled)
        assertTrue(root.findViewById<TextView>(R.id.name).text.startsWith("ID："))

        // Moving the pager to its second page brings up the records list, whose rows titles reads
        // after the next layout.
        root.findViewById<ViewPager2>(R.id.sub_view_pager).currentItem = 1
        waitFor { layout(root); titles(root) == listOf("VIP month") }
    }

    @Test
    fun cancellingAutoRenewalOnThePageEndsItAtTheServer() {
        val activity = Robolectric.buildActivity(SubInfoActivity::class.java).setup().get()
        val root = activity.window.decorView
        val cancel = root.findViewById<View>(R.id.cancel_sub)
        waitFor { layout(root); cancel.isEnabled }
        cancel.performClick()
        // The confirmation dialog's button is found among the latest dialog's shown TextViews by
        // its OK string.
        button(activity.getString(R.string.ok)).performClick()

        // Waits until the latest PayActionHelper dialog shows the cancel-success string, and only
        // then asks the server whether the subscription is still on.
        waitFor { (ShadowDialog.getLatestDialog() as? PayActionHelper)?.let { message(it) } == activity.getString(R.string.pay_sdk_cancel_sub_suc) }
        assertFalse(runBlocking { PaySdk.isOnSubscribe() })
    }

    @Test
    fun subRecordShowsTheRecords() {
        val activity = Robolectric.buildActivity(SubRecordActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor { layout(root); titles(root) == listOf("VIP month") }
        assertEquals(View.GONE, root.findViewById<View>(R.id.empty).visibility)
    }

    /** The shown message dialog's button with this text. */
    private fun button(text: String): View =
        texts(ShadowDialog.getLatestDialog().window!!.decorView).first { it.isShown && it.text.toString() == text }

    /**
     * Reads the first TextView in pre-order as the dialog's message.
     */
    private fun message(dialog: PayActionHelper): String = texts(dialog.window!!.decorView).first().text.toString()

    private fun texts(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun layout(root: View) {
        // Exact specs force a full measure and layout on every call, so RecyclerView and
        // ViewPager2 attach the child rows the checks read.
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** Titles of the record rows on screen. */
    private fun titles(root: View): List<String> {
        val lists = ArrayList<RecyclerView>()
        fun find(v: View) {
            if (v is RecyclerView && v.id == R.id.recycler_view) lists.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(root)
        // Only attached children are read, so rows outside the laid-out area are missed, and rows
        // without sub_title are dropped by mapNotNull.
        return lists.flatMap { list -> (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.sub_title)?.text?.toString() } }
    }
}
