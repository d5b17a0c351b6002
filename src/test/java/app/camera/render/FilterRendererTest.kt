/*
 * Checks FilterRenderer's ring of filters. The previous and next filters wrap around at both ends
 * of indices 0 to 20. A type with no filter of its own falls back to the plain filter.
 * refreshFilters releases the old current filter, then initialises and sizes the new one.
 */
package app.camera.render

import android.app.Application
import app.camera.effect.GlFilter19
import app.camera.effect.GlFilter20
import app.camera.filter.GlFilter
import app.camera.filter.GlFilter1
import app.camera.filter.GlFilterHolder
import app.camera.util.GlCameraxUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterRendererTest {

    private fun renderer(): FilterRenderer {
        GlCameraxUtils.getInstance(RuntimeEnvironment.getApplication()) {}
        return FilterRenderer()
    }

    @Test
    fun neighboursWrapAroundTheTwentyOneFilters() {
        val r = renderer()
        assertEquals(GlFilter::class.java, r.currentFilter!!.javaClass)
        // At index 0 the previous filter wraps to the last one, GlFilter20.
        assertEquals(GlFilter20::class.java, r.previousFilter!!.javaClass)
        assertEquals(GlFilter1::class.java, r.nextFilter!!.javaClass)

        r.filterIndex = 20
        r.updateFilters()
        assertEquals(GlFilter20::class.java, r.currentFilter!!.javaClass)
        assertEquals(GlFilter19::class.java, r.previousFilter!!.javaClass)
        // At index 20 the next filter wraps back to index 0, the plain GlFilter.
        assertEquals(GlFilter::class.java, r.nextFilter!!.javaClass)
    }

    @Test
    fun createFilterMapsTheFilterTypeAndFallsBackToThePlainFilter() {
        val r = renderer()
        assertEquals(GlFilterHolder::class.java, r.createFilter(17).javaClass)
        // Type 21 is outside 0 to 20, so the fallback filter with kind 0 is returned.
        assertEquals(0, r.createFilter(21).kind)
    }

    @Test
    fun refreshReleasesTheOldFiltersAndSizesTheNewOnes() {
        val r = renderer()
        val old = r.currentFilter!!
        r.viewWidth = 720
        r.viewHeight = 960
        // The view size set here reaches the new filters: the next filter's height becomes 960.
        r.dirty = true
        r.refreshFilters()
        assertEquals(listOf("release"), old.calls)
        assertEquals(listOf("initialize", "setSize"), r.currentFilter!!.calls)
        assertEquals(960, r.nextFilter!!.height)
        assertEquals(false, r.dirty)
    }
}
