/*
 * Opens the layout config page with 25 pictures, column_row 1 and head_type 2, and checks that the
 * count is clamped to 20 with a toast. It then clicks the header's two buttons to reach 19, taps
 * template position 5, and checks that back returns all three values in its result.
 */
package com.torravia.cammark.shot

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchBarBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutConfigActivityTest {

    private fun RecyclerView.laidOut(): RecyclerView {
        // EXACTLY specs give the list a real 1080 by 4000 size, so its layout binds holders that
        // findViewHolderForAdapterPosition can return.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return this
    }

    /** A count above 20 is cut to 20 with a toast; minus lowers it; a template tap picks it; back returns all three. */
    @Test
    fun pageClampsTheCountAndReturnsTheChoices() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LayoutConfigActivity::class.java)
            .putExtra("pictures_count", 25).putExtra("column_row", 1).putExtra("head_type", 2)
        val activity = Robolectric.buildActivity(LayoutConfigActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(app.ui.R.id.recycler_view).laidOut()
        // Runs the main looper's pending work so the toast posted during setup is shown before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Easycrop minors 20", ShadowToast.getTextOfLatestToast())

        val header = SearchBarBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView)
        header.searchButton.performClick()
        header.clearButton.performClick()
        assertEquals("19", header.searchInput.text.toString())

        // Outer position 4 holds a nested template list, which needs its own layout pass before
        // its rows can be found.
        val templates = (list.findViewHolderForAdapterPosition(4) as ConfigAdapter.TemplateViewHolder).typeList.laidOut()
        templates.findViewHolderForAdapterPosition(5)!!.itemView.performClick()

        activity.onBackPressed()
        val result = shadowOf(activity).resultIntent
        // A missing extra reads as -1 and fails the comparison.
        assertEquals(listOf(19, 1, 5), listOf("pictures_count", "column_row", "head_type").map { result.getIntExtra(it, -1) })
    }
}
