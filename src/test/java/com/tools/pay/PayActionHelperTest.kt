/*
 * Exercises PayActionHelper, a dialog with a message and up to two buttons, shown over a plain
 * Activity. The tests find buttons by their text with a depth-first search of the decor view and
 * click them. They check that the dialog closes and that a set listener receives the clicked view.
 * They also check that touching the area around the card cancels the dialog.
 */
package com.tools.pay

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayActionHelperTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Pre-order search that returns the first TextView whose text equals the string. It returns
     * null when none matches, as the unset OK button does at the end.
     */
    private fun textView(view: View, text: String): TextView? {
        if (view is TextView && view.text == text) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) textView(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    @Test
    fun aButtonRunsItsListenerThenClosesAndOnlySetButtonsShow() {
        var clicked: View? = null
        // Counts dismiss calls so the check below can require exactly one after the click.
        var dismissed = 0
        val dialog = PayActionHelper(activity).setMessage("Refund?").setPositiveButton("Yes") { clicked = it }
        dialog.setOnDismissListener { dismissed++ }
        dialog.show()
        val root = dialog.window!!.decorView
        val yes = textView(root, "Yes")!!
        // The negative button was never set, so it stays hidden.
        assertEquals(1, (yes.parent as ViewGroup).let { row -> (0 until row.childCount).count { row.getChildAt(it).visibility == View.VISIBLE } })

        yes.performClick()
        // Idling the main looper lets posted callbacks run before the listener, visibility and
        // dismiss count are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(yes, clicked)
        assertFalse(dialog.isShowing)
        assertEquals(1, dismissed)
    }

    @Test
    fun aButtonWithoutListenerAndTheAreaAroundTheCardJustClose() {
        val dialog = PayActionHelper(activity).setMessage("Done").setNegativeButton("OK", null)
        dialog.show()
        textView(dialog.window!!.decorView, "OK")!!.performClick()
        assertFalse(dialog.isShowing)

        var canceled = false
        val second = PayActionHelper(activity).setMessage("Done")
        second.setOnCancelListener { canceled = true }
        second.show()
        val message = textView(second.window!!.decorView, "Done")!!
        // message -> card -> dimmed area around it
        (message.parent.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(second.isShowing)
        assertEquals(true, canceled)
        // No negative button was set on this dialog, so no view reads OK and the search comes back
        // empty.
        assertNull(textView(second.window!!.decorView, "OK"))
    }
}
