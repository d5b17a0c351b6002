/*
 * Turns an ImageLoader.Builder's settings into a RecyclerView item decoration. getItemOffsets
 * reserves space around each item, and onDraw paints the divider drawable into the gap after each
 * item of a single-span list. Both methods ask gridOf for the span count and direction on every
 * call, so a layout manager swapped in later is followed. sizeOf gives one gap thickness, used for
 * rows and columns alike.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.grid.divider.DividerSizeProvider
import app.grid.divider.FixedDividerSize
import app.grid.model.Divider
import app.grid.model.GridInfo

/**
 * Spaces the items of a RecyclerView as its [ImageLoader.Builder] says: grids get even gaps between
 * columns and rows, lists a gap after each item, painted with the divider drawable unless the
 * builder asked for plain space.
 */
class ListDecorator(builder: ImageLoader.Builder) : RecyclerView.ItemDecoration() {

    private val isSpace = builder.isSpace
    private val edgeSpacing = builder.edgeSpacing
    private val hideLastDivider = builder.hideLastDivider
    private val headFootPadding = builder.headFootPadding
    /**
     * Without a divider drawable, a color drawable of value 0, which is fully transparent, is
     * used.
     */
    private val drawable = builder.dividerDrawable?.drawable ?: ColorDrawable(0)
    private val sizeProvider: DividerSizeProvider = FixedDividerSize(builder.context, builder.dividerSize)

    fun attachTo(recyclerView: RecyclerView) = recyclerView.addItemDecoration(this)

    fun addTo(recyclerView: RecyclerView) = attachTo(recyclerView)

    fun into(recyclerView: RecyclerView) = attachTo(recyclerView)

    private fun gridOf(parent: RecyclerView): GridInfo {
        val manager = parent.layoutManager
        // A GridLayoutManager is also a LinearLayoutManager, so its orientation counts. Any other
        // manager, or none, makes the cast null, and the layout is then taken as vertical.
        val vertical = (manager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
        return GridInfo(
            (manager as? GridLayoutManager)?.spanCount ?: 1,
            if (vertical) Divider.Orientation.VERTICAL else Divider.Orientation.HORIZONTAL
        )
    }

    /** Thickness of the gaps that follow one another along the list's direction. */
    private fun sizeOf(grid: GridInfo): Int {
        // Gaps between successive items lie across the flow: in a vertical list they are
        // horizontal dividers whose thickness is a height, so the provider is asked for that
        // orientation.
        val across = if (grid.orientation == Divider.Orientation.VERTICAL) Divider.Orientation.HORIZONTAL
        else Divider.Orientation.VERTICAL
        return sizeProvider.getDividerSize(grid, Divider(across), drawable)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val grid = gridOf(parent)
        val size = sizeOf(grid)
        val vertical = grid.orientation == Divider.Orientation.VERTICAL
        var before: Int
        var after: Int
        var start = 0
        var end = 0
        if (grid.spanCount > 1) {
            val spans = grid.spanCount
            // The column is position % spans, so each item counts as one span. With edge spacing
            // every column gets size + size/spans in total, and neighbouring halves add up to
            // size. For example, with size 30 and 3 spans, start/end come out as 30/10, 20/20 and
            // 10/30.
            val column = position % spans
            if (edgeSpacing) {
                start = size - column * size / spans
                end = (column + 1) * size / spans
                before = if (position < spans) size else 0
                after = size
            } else {
                // Without edge spacing the outer sides get 0 and every column gives up
                // size*(spans-1)/spans. With size 30 and 3 spans, start/end are 0/20, 10/10 and
                // 20/0, so each inner gap is 30 and the columns stay equally wide.
                start = column * size / spans
                end = size - (column + 1) * size / spans
                before = if (position >= spans) size else 0
                after = 0
            }
        } else {
            // Only the first item gets the leading edge gap and headFootPadding. The last item
            // keeps its trailing gap unless hideLastDivider is set and edgeSpacing is not, then
            // adds headFootPadding. With size 8, padding 16 and hideLastDivider, the last item
            // gets 16 below it.
            val last = position == count - 1
            before = (if (position == 0 && edgeSpacing) size else 0) + (if (position == 0) headFootPadding else 0)
            after = if (last && hideLastDivider && !edgeSpacing) 0 else size
            if (last) after += headFootPadding
            if (edgeSpacing) {
                start = size
                end = size
            }
        }
        // In a horizontal flow, before and after become left and right, and start and end become
        // top and bottom.
        if (vertical) outRect.set(start, before, end, after) else outRect.set(before, start, after, end)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val grid = gridOf(parent)
        // Only single-span lists are painted, and only when the builder did not ask for plain
        // space.
        if (isSpace || grid.spanCount > 1) return
        val size = sizeOf(grid)
        val count = state.itemCount
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // This is the same rule getItemOffsets uses, so no divider is painted where no gap was
            // reserved.
            if (position == count - 1 && hideLastDivider && !edgeSpacing) continue
            if (grid.orientation == Divider.Orientation.VERTICAL) {
                // Adding translationY keeps the divider under an item while it animates, and it
                // spans the list's width inside its padding.
                val top = child.bottom + child.translationY.toInt()
                drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + size)
            } else {
                val left = child.right + child.translationX.toInt()
                drawable.setBounds(left, parent.paddingTop, left + size, parent.height - parent.paddingBottom)
            }
            drawable.draw(canvas)
        }
    }
}
