/*
 * Checks that a generated binding class and the R constants agree with the compiled resources. A
 * binding inflates its layout, and fixed numeric ids resolve to the expected names and strings.
 */
package com.torravia.cammark

import android.app.Application
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import app.ui.binding.SingleTextBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The resources built by aapt2 load under Robolectric with the ids the code was written against. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun bindingInflatesItsLayoutByNumericId() {
        val binding = SingleTextBinding.inflate(LayoutInflater.from(context), null)
        // The layout's root view is the primary text view itself.
        assertSame(binding.root, binding.primaryText)
        assertEquals("layout_single_text", context.resources.getResourceEntryName(2131558644))
    }

    @Test
    fun givenIdsKeepTheirValues() {
        assertEquals(0x7f0a0012, R.id.TvTitle)
        assertEquals(2132017198, R.string.btn_edit)
        assertEquals("Edit", context.getString(R.string.btn_edit))
        // The string at this id takes a format argument, here the number 3.
        assertEquals("Free remainder count 3", context.getString(2132017869, 3))
    }
}
