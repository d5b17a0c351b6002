package com.common.pay.push

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.common.pay.R
import com.sun.net.httpserver.HttpServer
import com.torravia.cammark.LauncherActivity
import com.torravia.cammark.forgetAppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** The notices of the stand-in pay server are listed; opening one shows it and marks it read. */
@RunWith(RobolectricTestRunner::class)
class MessageListActivityTest {
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = StubServer.start()
        System.setProperty("pay.server", StubServer.baseUrl(server))
        forgetAppPreferences()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aNoticeOpenedFromTheListIsShownAndThenListedAsRead() {
        // The app's start sets up the pay client, as the launcher does after consent.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.torravia.cammark.R.id.cac_privacy_cancel).performClick()

        val list = Robolectric.buildActivity(MessageListActivity::class.java).setup()
        val rows = list.get().findViewById<RecyclerView>(R.id.ai_rv)
        await { rows.adapter!!.itemCount.takeIf { it == 3 } }
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        val second = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("New templates", second.findViewById<TextView>(R.id.ai_msg_title).text.toString())
        second.performClick()

        val opened = shadowOf(list.get()).nextStartedActivity
        assertEquals("n2", opened.getStringExtra(MessageDetailActivity.KEY_NOTICE_ID))
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, opened).setup().get()
        await { detail.findViewById<TextView>(R.id.ai_msg_content).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Five new watermark templates.", detail.findViewById<TextView>(R.id.ai_msg_content).text.toString())

        // Back on the list, the notice read in the detail page is dimmed.
        list.pause().resume()
        await { rows.findViewHolderForAdapterPosition(1)?.itemView?.alpha?.takeIf { it < 1f } }
    }
}
