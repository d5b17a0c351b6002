/*
 * Lays out a 300 by 1000 pixel RecyclerView of 30-pixel items and reads the offsets a decoration
 * gives each laid-out child. It covers a spaced grid with and without outer edges, and a divider
 * list with head and foot padding. It also checks where FixedDividerSize takes a divider's
 * thickness from.
 */
package app.decoration

import android.app.Application
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.grid.divider.FixedDividerSize
import app.grid.model.Divider
import app.grid.model.GridInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Gaps the decorations of the template grid and the edit list leave between their items. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "mdpi")
class ListDecoratorTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * 300 by 1000 fits every item of these tests, so each child index equals its adapter position.
     */
    private fun offsets(manager: RecyclerView.LayoutManager, count: Int, decorator: ListDecorator): List<Rect> {
        val rv = RecyclerView(context)
        rv.layoutManager = manager
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(30, 30)
                }) {}

            override fun getItemCount() = count
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        decorator.attachTo(rv)
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 300, 1000)
        return (0 until rv.childCount).map { i ->
            Rect().also { manager.calculateItemDecorationsForChild(rv.getChildAt(i), it) }
        }
    }

    @Test
    fun gridWithEdgeSpacingSharesEachGapEvenly() {
        val builder = ImageLoader.builder(context)
        builder.edgeSpacing = true
        val rects = offsets(GridLayoutManager(context, 2), 4, builder.spacing(16).build())
        // Spacing 16 over 2 columns gives each item 16 on its outer side and 8 on its inner side,
        // so the gap between the columns is 8 + 8 = 16, like the edges. Only the first row gets a
        // top offset.
        assertEquals(Rect(16, 16, 8, 16), rects[0])
        assertEquals(Rect(8, 16, 16, 16), rects[1])
        assertEquals(Rect(16, 0, 8, 16), rects[2])
    }

    @Test
    fun gridWithoutEdgesLeavesOuterSidesEmpty() {
        val rects = offsets(GridLayoutManager(context, 3), 6, ImageLoader.builder(context).circleCrop(true).radius(12).build())
        // The 12 passed to radius becomes the gap. Three columns split it as 0/8, 4/4 and 8/0, so
        // every column's horizontal offsets add up to 8. Rows after the first get 12 on top.
        assertEquals(Rect(0, 0, 8, 0), rects[0])
        assertEquals(Rect(4, 0, 4, 0), rects[1])
        assertEquals(Rect(8, 12, 0, 0), rects[5])
    }

    @Test
    fun listHidesTheLastDividerAndPadsHeadAndFoot() {
        val builder = ImageLoader.dividerBuilder(context)
        builder.dividerDrawable = DrawableDecoration(ColorDrawable(0xFF000000.toInt()))
        builder.dividerSize = 14
        builder.headFootPadding = 5
        builder.hideLastDivider = true
        val rects = offsets(LinearLayoutManager(context), 3, builder.build())
        // The first item has the head padding of 5 on top and the divider of 14 below. The last
        // item's divider is hidden, leaving only the foot padding of 5.
        assertEquals(Rect(0, 5, 0, 14), rects[0])
        assertEquals(Rect(0, 0, 0, 14), rects[1])
        assertEquals(Rect(0, 0, 0, 5), rects[2])
    }

    @Test
    fun dividerSizeComesFromTheDrawableOrFallsBackToOneDp() {
        val grid = GridInfo(1, Divider.Orientation.VERTICAL)
        val across = Divider(Divider.Orientation.HORIZONTAL)
        val sized = object : ColorDrawable() {
            override fun getIntrinsicHeight() = 7
        }
        // A null size falls back to the drawable's intrinsic height of 7. A plain ColorDrawable
        // reports no intrinsic height, so one dp is used, which is 1 pixel under mdpi. An explicit
        // 0 overrides the drawable.
        assertEquals(7, FixedDividerSize(context, null).getDividerSize(grid, across, sized))
        assertEquals(1, FixedDividerSize(context, null).getDividerSize(grid, across, ColorDrawable()))
        assertEquals(0, FixedDividerSize(context, 0).getDividerSize(grid, across, sized))
    }
}
