/*
 * Checks that the filter resources line up with FilterTypes.all. The list_filter names and the
 * list_filter_icon typed array must each have one entry per filter. Each icon slot must resolve to
 * a resource, each filter must sit at the same index in FilterTypes.types, and the first filter
 * must be NONE.
 */
package filterdata

import android.app.Application
import com.torravia.cammark.R
import filtertype.FilterType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterTypesTest {

    /** The filter sheet reads a name and an icon per filter by its index in FilterTypes.all. */
    @Test
    fun everyFilterHasANameAndAnIconAtItsPageIndex() {
        val res = RuntimeEnvironment.getApplication().resources
        val names = res.getStringArray(R.array.list_filter)
        val icons = res.obtainTypedArray(R.array.list_filter_icon)
        assertEquals(FilterTypes.all.size, names.size)
        assertEquals(FilterTypes.all.size, icons.length())
        FilterTypes.all.forEachIndexed { i, type ->
            assertEquals(type, FilterTypes.types[i])
            // getResourceId returns the default 0 when the slot holds no resource reference, so a
            // non-zero value means an icon is set.
            assert(icons.getResourceId(i, 0) != 0)
        }
        icons.recycle()
        assertEquals(FilterType.NONE, FilterTypes.all[0])
    }
}
