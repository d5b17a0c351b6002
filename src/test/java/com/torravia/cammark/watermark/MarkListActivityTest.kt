/*
 * Tests the template list activity on both tabs. The built-in grid is laid out tall enough to bind
 * every position, and tapping one must return its watermark type, which differs from its position.
 * For the custom tab, two templates are saved through the DAO from the app's Hilt component before
 * the activity opens. A long press enters choosing mode and a tap chooses a template. The footer's
 * delete, with its confirmation, then removes the chosen template from both the list and the
 * database and leaves choosing mode.
 */
package com.torravia.cammark.watermark

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.AppComponent
import app.watermark.TemplateAdapter
import app.watermark.model.CustomWatermarkTemplate
import app.watermark2.PropertyType
import app.watermark2.WatermarkProperty
import com.torravia.cammark.R
import com.torravia.cammark.awaitOnMain
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The template list hands the chosen built-in watermark type back to the page that opened it. */
@RunWith(RobolectricTestRunner::class)
class MarkListActivityTest {
    @Test
    fun choosingATemplateReturnsItsTypeNotItsPosition() {
        val activity = Robolectric.buildActivity(MarkListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = activity.findViewById<RecyclerView>(R.id.bottom_list)
        grid.measure(0, 0)
        // 20000 px of height lets the grid bind position 12, so its holder can be found.
        grid.layout(0, 0, 1080, 20000)
        // The grid lists type 13 before type 12.
        grid.findViewHolderForAdapterPosition(12)!!.itemView.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A missing extra reads as -1 and fails the check.
        assertEquals(13, shadowOf(activity).resultIntent.getIntExtra("watermark_type", -1))
    }

    /** The custom tab lists the saved templates; a long press starts choosing, and the chosen one is deleted. */
    @Test
    fun theCustomTabListsSavedTemplatesAndDeletesTheChosenOne() {
        val app = RuntimeEnvironment.getApplication()
        // The DAO comes from the application's generated Hilt component, cast to AppComponent.
        val dao = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent).daoProvider.get()
        val parts = listOf(WatermarkProperty(PropertyType.Remark, "note"))
        runBlocking {
            dao.insert(CustomWatermarkTemplate(0, 3, parts, "Crew", 1))
            dao.insert(CustomWatermarkTemplate(0, 3, parts, "Night shift", 2))
        }
        val activity = Robolectric.buildActivity(MarkListActivity::class.java).setup().get()
        // Passing false switches to the custom tab without a smooth scroll.
        activity.binding.viewPager.setCurrentItem(1, false)
        val custom = activity.pagerAdapter.getTemplatesFragment()
        val row = customRow(custom.requireView(), 2)
        // Night shift, saved second, is listed first.
        assertEquals(listOf("Night shift", "Crew"), labels(row))

        row.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertEquals(View.VISIBLE, activity.binding.footerText.visibility)
        assertEquals(View.GONE, activity.binding.iconImage.visibility)
        // The list is laid out again after the long press, then its first item, Night shift, is
        // chosen.
        relayout(row).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.binding.footerText.performClick()
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<View>(R.id.confirm_ok_btn).performClick()

        // Waits for the list to drop to one item before reading its labels.
        assertEquals(listOf("Crew"), labels(customRow(custom.requireView(), 1)))
        assertEquals(listOf("Crew"), runBlocking { dao.getAll() }.map { it.name })
        assertFalse(confirm.isShowing)
        assertEquals(View.GONE, activity.binding.footerText.visibility)
        assertEquals(View.VISIBLE, activity.binding.iconImage.visibility)
    }

    /** The custom tab's list once it holds [count] templates, laid out. */
    private fun customRow(page: View, count: Int): RecyclerView = relayout(awaitOnMain {
        // Keeps probing until some RecyclerView on the page has exactly count items.
        recyclers(page).firstOrNull { it.adapter?.itemCount == count }
    })

    private fun relayout(row: RecyclerView) = row.apply {
        measure(0, 0)
        layout(0, 0, 1080, 600)
    }

    /** The names the list's items show (each item is as wide as the list, so each is bound here). */
    private fun labels(row: RecyclerView) = (row.adapter as TemplateAdapter).let { adapter ->
        (0 until adapter.itemCount).map {
            // A fresh holder is created and bound for each position, so every label is read no
            // matter which rows the 600 px layout bound.
            val holder = adapter.createViewHolder(row, adapter.getItemViewType(it))
            adapter.bindViewHolder(holder, it)
            holder.itemView.findViewById<TextView>(R.id.label_text).text.toString()
        }
    }

    /**
     * A RecyclerView is returned without searching inside it, so lists nested in a list are not
     * found.
     */
    private fun recyclers(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclers(view.getChildAt(it)) }
        else -> emptyList()
    }
}
