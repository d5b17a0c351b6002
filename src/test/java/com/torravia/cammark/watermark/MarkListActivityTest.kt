package com.torravia.cammark.watermark

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.torravia.cammark.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The template list hands the chosen built-in watermark type back to the page that opened it. */
@RunWith(RobolectricTestRunner::class)
class MarkListActivityTest {
    @Test
    fun choosingATemplateReturnsItsTypeNotItsPosition() {
        val activity = Robolectric.buildActivity(MarkListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = activity.findViewById<RecyclerView>(R.id.bottom_list)
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 20000)
        // The grid lists type 13 before type 12.
        grid.findViewHolderForAdapterPosition(12)!!.itemView.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(13, shadowOf(activity).resultIntent.getIntExtra("watermark_type", -1))
    }
}
