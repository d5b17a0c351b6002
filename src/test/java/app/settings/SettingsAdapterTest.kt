/*
 * Drives SettingsAdapter without a RecyclerView by creating and binding one holder per item, using
 * the view type the adapter reports for that position. A RadioItem must bind to a RadioViewHolder
 * and an ActionItem to a TextViewHolder. Each callback receives the bound position: the radio
 * callback also gets the proposed checked state, and the action callback gets the item.
 */
package app.settings

import android.app.Application
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.torravia.cammark.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsAdapterTest {

    @Test
    fun rowsShowTheirItemsAndTapsReportTheRowAndTheToggledState() {
        val toggles = mutableListOf<Pair<Int, Boolean>>()
        val taps = mutableListOf<Pair<Int, String>>()
        val items = listOf(
            RadioItem(title = "Auto save", iconRes = R.mipmap.lf, isChecked = true, callback = { p, c -> toggles += p to c }),
            ActionItem(title = "About", iconRes = R.mipmap.dd, callback = { p, item -> taps += p to item.title })
        )
        val adapter = SettingsAdapter(items)
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Binding at position i is what the callbacks later report as the position, so toggles and
        // taps can be matched to rows.
        val holders = items.indices.map { i ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)).also { adapter.onBindViewHolder(it, i) }
        }

        val radio = holders[0] as SettingsAdapter.RadioViewHolder
        assertEquals("Auto save", radio.binding.label.text.toString())
        assertTrue(radio.binding.radio.isChecked)
        radio.binding.radio.performClick()
        // The listener decides: it gets the opposite of the item's state, which the tap leaves as it was.
        assertEquals(listOf(0 to false), toggles)
        assertTrue((items[0] as RadioItem).checked)

        val text = holders[1] as SettingsAdapter.TextViewHolder
        assertEquals("About", text.binding.label.text.toString())
        assertFalse(text.binding.divider.isShown)
        text.binding.root.performClick()
        assertEquals(listOf(1 to "About"), taps)
    }
}
