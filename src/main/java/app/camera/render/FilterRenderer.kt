/*
 * Keeps the filter at filterIndex and its two neighbours in a ring of indices 0..20, and draws the
 * view split between two of them. updateFilters builds the trio through createFilter, which picks
 * a filter class by type ordinal. refreshFilters swaps in a new trio, then initializes and sizes
 * it. Both split draws share splitX, viewWidth and viewHeight.
 */
package app.camera.render

import android.opengl.GLES20
import android.widget.Scroller
import filterdata.FilterTypes
import app.camera.filter.AboutUsClick
import app.camera.filter.GlFilter
import app.camera.filter.GlFilter1
import app.camera.filter.GlFilter11
import app.camera.filter.GlFilter12
import app.camera.filter.GlFilter13
import app.camera.filter.GlFilter14
import app.camera.filter.GlFilter15
import app.camera.filter.GlFilter16
import app.camera.filter.GlFilter2
import app.camera.filter.GlFilter3
import app.camera.filter.GlFilter4
import app.camera.filter.GlFilter5
import app.camera.filter.GlFilter7
import app.camera.filter.GlFilter8
import app.camera.filter.GlFilterHolder
import app.camera.filter.PrivacyPolicyClick
import app.camera.filter.UserAgreementClick
import app.camera.effect.GlFilter18
import app.camera.effect.GlFilter19
import app.camera.effect.GlFilter20
import app.camera.util.GlCameraxUtils

class FilterRenderer {

    /**
     * nextFilter is built for filterIndex + 1 and previousFilter for filterIndex - 1, both
     * wrapping within 0..20.
     */
    var nextFilter: GlFilter? = null
    var previousFilter: GlFilter? = null
    var currentFilter: GlFilter? = null

    interface FilterListener

    var viewWidth = 0
    var viewHeight = 0
    var filterIndex = 0
    var pendingIndex = 0
    var lastChangeTime = 0L

    var touchX = 0
    var splitX = 0
    /**
     * This and the scroller below throw IllegalStateException during construction if
     * GlCameraxUtils has no instance or context.
     */
    val screenWidth: Int = GlCameraxUtils.instance?.context?.resources?.displayMetrics?.widthPixels
                                    ?: throw IllegalStateException("GLCameraxUtils instance == null!")
    var splitEnabled = false

    val scroller = Scroller(
        GlCameraxUtils.instance?.context ?:
        throw IllegalStateException("GLCameraxUtils instance == null!")
    )
    var dirty = false

    val leftViewport = IntArray( 1)
    val rightViewport =IntArray(1)

    init {
        // Only builds the filter objects; they are not initialized or sized until refreshFilters
        // runs.
        updateFilters()
    }

    /**
     * With viewWidth 1080 and splitX 300, previousFilter fills x 0..300 and currentFilter x
     * 300..1080; the scissor test is turned off after each draw so later drawing is not clipped.
     */
    fun drawLeftSplit(textureId: Int) {
        GLES20.glViewport(0, 0, viewWidth, viewHeight)
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST)
        GLES20.glScissor(0, 0, splitX, viewHeight)
        previousFilter?.draw(textureId)
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST)

        GLES20.glViewport(0, 0, viewWidth, viewHeight)
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST)
        GLES20.glScissor(splitX, 0, viewWidth - splitX, viewHeight)
        currentFilter?.draw(textureId)
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST)
    }

    /**
     * Measured from the right edge: with viewWidth 1080 and splitX 300, currentFilter fills x
     * 0..780 and nextFilter x 780..1080.
     */
    fun drawRightSplit(textureId: Int) {
        GLES20.glViewport(0, 0, viewWidth, viewHeight)
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST)
        GLES20.glScissor(0, 0, viewWidth - splitX, viewHeight)
        currentFilter?.draw(textureId)
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST)

        GLES20.glViewport(0, 0, viewWidth, viewHeight)
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST)
        GLES20.glScissor(viewWidth - splitX, 0, splitX, viewHeight)
        nextFilter?.draw(textureId)
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST)
    }

    fun createFilter(index: Int): GlFilter {
        val result: GlFilter?
        val filterType = FilterTypes.types[index]
        result = if (filterType != null) {
            // The first type and unknown types fall back to the plain filter
            when (filterType.ordinal) {
                1 -> GlFilter1()
                2 -> GlFilter2()
                3 -> GlFilter3()
                4 -> GlFilter4()
                5 -> GlFilter5()
                6 -> AboutUsClick()
                7 -> GlFilter7()
                8 -> GlFilter8()
                9 -> PrivacyPolicyClick()
                10 -> UserAgreementClick()
                11 -> GlFilter11()
                12 -> GlFilter12()
                13 -> GlFilter13()
                14 -> GlFilter14()
                15 -> GlFilter15()
                16 -> GlFilter16()
                17 -> GlFilterHolder()
                18 -> GlFilter18()
                19 -> GlFilter19()
                20 -> GlFilter20()
                else -> null
            }
        } else {
            null
        }
        // A null type lookup also ends here, so the result is never null.
        return result ?: GlFilter(0)

    }

    fun updateFilters() {
        currentFilter = createFilter(filterIndex)
        // filterIndex 0 gives previous 20, and filterIndex 20 gives next 0 below.
        previousFilter = createFilter(
            (if (filterIndex - 1 < 0) { 20 } else { filterIndex - 1})
        )
        nextFilter = createFilter(
            if (filterIndex + 1 >= 21) { 0 } else { filterIndex + 1}
        )
    }

    /**
     * Releases the old trio before replacing it, then sizes each new filter to viewWidth by
     * viewHeight, so the view size should be set before calling; also clears dirty.
     */
    fun refreshFilters() {
        currentFilter?.release()
        previousFilter?.release()
        nextFilter?.release()

        updateFilters()

        currentFilter?.initialize()
        previousFilter?.initialize()
        nextFilter?.initialize()
        currentFilter?.setSize(viewWidth, viewHeight)
        previousFilter?.setSize(viewWidth, viewHeight)
        nextFilter?.setSize(viewWidth, viewHeight)
        dirty = false
    }

}
