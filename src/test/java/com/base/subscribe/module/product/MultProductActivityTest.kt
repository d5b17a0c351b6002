package com.base.subscribe.module.product

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.R
import com.base.subscribe.module.notice.MemberNoticeActivity
import com.torravia.cammark.awaitOnMain
import com.torravia.cammark.forgetAppPreferences
import com.torravia.cammark.openHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.PayServerRule
import java.util.concurrent.TimeUnit

/** The multi-product VIP page (no app path starts it) lists the stand-in's products; its instructions open the member notice. */
@RunWith(RobolectricTestRunner::class)
class MultProductActivityTest {
    @get:Rule
    val payServer = PayServerRule()

    @Before
    fun setUp() {
        // Each test starts with no stored app preferences.
        forgetAppPreferences()
        // The app's start: home opens once the pay client has signed the device in.
        openHome()
    }

    @Test
    fun theProductsAreListedWithTheirPayChannels() {
        val page = Robolectric.buildActivity(MultProductActivity::class.java).setup().get()
        // The page's model hands the list on after two short delays on the main looper's clock.
        val list = awaitOnMain {
            // Each poll advances the main looper clock by 10 ms so the delays elapse. The block
            // answers null until the adapter holds both products.
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            page.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.adapter?.itemCount == 2 }
        }
        // Until it is measured and laid out, the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition returns null. The 1000 px height must fit both rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1000)
        val titles = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.product_title).text.toString() }
        assertEquals(listOf("VIP month", "VIP year"), titles)
        // The month plan, chosen first, renews: of its two channels only Alipay is offered, WeChat not.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rb_ali_pay).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.rb_wx_pay).visibility)
    }

    @Test
    fun theInstructionsOpenTheMemberNoticeAndBackClosesIt() {
        val page = Robolectric.buildActivity(MultProductActivity::class.java).setup().get()
        page.findViewById<View>(R.id.tv_vip_instructions).performClick()
        // The click only records the intent; the notice page is built from that intent below.
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(MemberNoticeActivity::class.java.name, opened.component!!.className)

        val notice = Robolectric.buildActivity(MemberNoticeActivity::class.java, opened).setup().get()
        val content = notice.findViewById<TextView>(R.id.notice_content)
        assertEquals(notice.getString(R.string.member_notice_content), content.text.toString())
        // isShown also requires every ancestor to be visible.
        assertTrue(content.isShown)
        notice.findViewById<View>(R.id.back).performClick()
        // The back button finishes the notice page.
        assertTrue(notice.isFinishing)
    }
}
