/*
 * Goes through the app's start with LauncherActivity and clicks cac_privacy_cancel on the dialog
 * it shows. It then opens MessageListActivity and waits until its list holds three notices.
 * Opening the second row must start MessageDetailActivity with that notice's id, and the detail
 * must show its content. After the list is paused and resumed, the same row's alpha must drop
 * below 1. App preferences are cleared first so that state left by earlier tests does not change
 * the start.
 */
package com.common.pay.push

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.common.pay.R
import com.torravia.cammark.LauncherActivity
import com.torravia.cammark.awaitOnMain
import com.torravia.cammark.forgetAppPreferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.PayServerRule

/** The notices of the stand-in pay server are listed; opening one shows it and marks it read. */
@RunWith(RobolectricTestRunner::class)
class MessageListActivityTest {
    @get:Rule
    val payServer = PayServerRule()

    @Before
    fun setUp() {
        forgetAppPreferences()
    }

    @Test
    fun aNoticeOpenedFromTheListIsShownAndThenListedAsRead() {
        // The app's start sets up the pay client, as the launcher does after consent.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // If the launcher shows no dialog, getLatestDialog yields null and this line fails.
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.torravia.cammark.R.id.cac_privacy_cancel).performClick()

        val list = Robolectric.buildActivity(MessageListActivity::class.java).setup()
        val rows = list.get().findViewById<RecyclerView>(R.id.ai_rv)
        // The wait ends once the adapter reports exactly three items.
        awaitOnMain { rows.adapter!!.itemCount.takeIf { it == 3 } }
        // measure(0, 0) passes UNSPECIFIED specs. The 4000-pixel-tall layout leaves room for all
        // three rows, so position 1 has a holder.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        val second = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("New templates", second.findViewById<TextView>(R.id.ai_msg_title).text.toString())
        second.performClick()

        val opened = shadowOf(list.get()).nextStartedActivity
        // "n2" is the id of the second notice in the list.
        assertEquals("n2", opened.getStringExtra(MessageDetailActivity.KEY_NOTICE_ID))
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, opened).setup().get()
        // The content fills in after a load, so the wait ends at the first non-empty text.
        awaitOnMain { detail.findViewById<TextView>(R.id.ai_msg_content).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Five new watermark templates.", detail.findViewById<TextView>(R.id.ai_msg_content).text.toString())

        // Back on the list, the notice read in the detail page is dimmed.
        list.pause().resume()
        // The wait ends when the reopened list shows the row read in the detail page with alpha
        // below 1.
        awaitOnMain { rows.findViewHolderForAdapterPosition(1)?.itemView?.alpha?.takeIf { it < 1f } }
    }
}
