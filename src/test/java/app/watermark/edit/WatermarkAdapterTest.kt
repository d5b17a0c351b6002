/*
 * Drives WatermarkAdapter by hand. It binds a general item and a custom item into holders created
 * on a bare FrameLayout, then clicks and long-presses their item views and reads what the two
 * callbacks recorded. Taps reach the first callback as a type number and an optional record, and
 * long presses reach the second with the record and a view.
 */
package app.watermark.edit

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import app.watermark.Watermark
import app.watermark.model.CustomWatermarkTemplate
import app.watermark.model.WatermarkRecord
import com.torravia.cammark.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A page of the watermark picker: what a tap and a long press hand on, and which item shows selected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatermarkAdapterTest {
    private val picked = mutableListOf<Pair<Int, WatermarkRecord?>>()
    private val pressed = mutableListOf<Pair<WatermarkRecord, View>>()
    /**
     * The two lambdas only append to picked and pressed, so the order of the lists is the order of
     * the events.
     */
    private val adapter = WatermarkAdapter({ t, r -> picked += t to r }, { r, v -> pressed += r to v })
    /**
     * The second argument, 7, is the type a tap on this template reports, as the expected pair 7
     * to template shows below.
     */
    private val template = CustomWatermarkTemplate(1, 7, emptyList(), "Crew", 5)

    /**
     * Each call makes a new holder with viewType 0 for both positions and binds it at once.
     */
    private fun bind(position: Int) =
        adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0).also { adapter.onBindViewHolder(it, position) }

    @Test
    fun tapReportsTypeAndRecordAndLongPressHandsOnTheSavedOne() {
        adapter.submitList(listOf(
            WatermarkItem.GeneralItem(Watermark(R.drawable.bodythick_timestamp, R.string.timestamp, 1)),
            WatermarkItem.CustomItem(template)
        ))
        val general = bind(0)
        val custom = bind(1)
        // The custom holder's name view shows the template's name.
        assertEquals("Crew", custom.name.text.toString())

        general.itemView.performClick()
        custom.itemView.performClick()
        // The general item reports the last argument of its Watermark, 1, with no record. The
        // custom item reports 7 together with the template itself.
        assertEquals(listOf(1 to null, 7 to template), picked)

        custom.itemView.performLongClick()
        // Only the custom item was long-pressed, and it hands on the template with the holder's
        // name view, not the item view.
        assertEquals(listOf<Pair<WatermarkRecord, View>>(template to custom.name), pressed)
    }
}
