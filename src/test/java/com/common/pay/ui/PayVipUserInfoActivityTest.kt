package com.common.pay.ui

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.common.pay.R
import com.base.subscribe.template.SubDefaultCancelRenewalDialog
import com.common.pay.sub.SubRenewalManagerActivity
import com.torravia.cammark.awaitOnMain
import com.torravia.cammark.forgetAppPreferences
import com.torravia.cammark.openHome
import com.tools.pay.PayManager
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
import org.robolectric.shadows.ShadowDialog
import pay.PayUtils2
import stubserver.PayServer
import stubserver.PayServerRule
import java.text.SimpleDateFormat
import java.util.Date

/** A member's VIP info page shows its expiry and the goods banner; its renewal manager shows the expiry too and cancels the renewal. */
@RunWith(RobolectricTestRunner::class)
class PayVipUserInfoActivityTest {
    @get:Rule
    val payServer = PayServerRule()

    @Before
    fun setUp() {
        // Preferences outlive a single test in the shared sandbox, so they are cleared before the
        // app starts again.
        forgetAppPreferences()
        // The app's start: home opens once the pay client has signed the device in.
        openHome()
        // A paid monthly WeChat order makes the user a renewing member. The `!!` stop setup at
        // once if the server returns no order.
        val order = runBlocking { PaySdk.createSkuPayOrder("vip_month_wx") }!!.result!!
        PayServer.markPaid(payServer.server, order.payOrderId)
        // What the pay page does after a payment: the user is fetched again and kept.
        runBlocking { PayUtils2.fetchUser() }
        // Runs what the fetch left queued on the main looper, so currentUser holds the member
        // before the page reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun theVipInfoPageAndItsRenewalManagerShowTheExpiryAndTheRenewalIsCancelledAfterAsking() {
        // Formatted the same way the page's two strings expect. A different pattern would break
        // both equality checks.
        val expiry = SimpleDateFormat("yyyy-MM-dd").format(Date(PayManager.currentUser.value!!.vipExpireTimeTimestamp))
        val info = Robolectric.buildActivity(PayVipUserInfoActivity::class.java).setup().get()
        assertEquals(info.getString(R.string.pzsjdk_v_f_t, expiry), info.findViewById<TextView>(R.id.vipInfoExpireDate).text.toString())
        val goods = info.findViewById<ViewPager2>(R.id.vipInfoVp2Good)
        assertTrue(goods.adapter!!.itemCount > 0)

        // The renewal manager opens once the page has learnt that the member's plan renews.
        val manager = info.findViewById<View>(R.id.vipInfoTvRenewalManager)
        // nextStartedActivity removes the intent it returns, so the click and the single read
        // share one block.
        val opened = awaitOnMain {
            manager.performClick()
            shadowOf(info).nextStartedActivity
        }
        assertEquals(SubRenewalManagerActivity::class.java.name, opened.component!!.className)
        // Built from the captured intent, so the manager gets whatever extras the info page put in
        // it.
        val renewal = Robolectric.buildActivity(SubRenewalManagerActivity::class.java, opened).setup().get()
        assertEquals(
            renewal.getString(R.string.str_vip_finish_time_info, expiry),
            renewal.findViewById<TextView>(R.id.renewal_expire_date).text.toString(),
        )

        // Its cancel asks first, in words, and the dialog's cancel ends the renewal at the server.
        val cancel = renewal.findViewById<TextView>(R.id.renewal_cancel)
        // Clicked only once the button reads as the cancel-renewal label. Before that, the renewal
        // state may not be loaded.
        awaitOnMain { cancel.takeIf { it.text.toString() == renewal.getString(R.string.str_cancel_auto_renewal) } }.performClick()
        val ask = ShadowDialog.getLatestDialog() as SubDefaultCancelRenewalDialog
        assertEquals(renewal.getString(R.string.cancel_renewal_question), ask.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(renewal.getString(R.string.keep_auto_renewal), ask.findViewById<TextView>(R.id.cancel).text.toString())
        // The dialog's own renewal_cancel, not the page's button with the same id.
        ask.findViewById<TextView>(R.id.renewal_cancel).performClick()
        // Waits for the dialog to close, so the server call has been made before the subscription
        // is queried.
        awaitOnMain { ask.takeUnless { it.isShowing } }
        assertFalse(runBlocking { PaySdk.isOnSubscribe() })
    }
}
