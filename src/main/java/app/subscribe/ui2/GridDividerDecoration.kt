/*
 * Reserves and paints divider gaps between the cells of a RecyclerView laid out by a
 * GridLayoutManager or StaggeredGridLayoutManager, using the drawable, size and mode taken from a
 * ThemeDrawableHolder. getItemOffsets sets the space around each item so that the gaps in a row
 * are shared evenly across its columns. onDraw then fills that space with the drawable, reading
 * each child's decorated bounds into one reused Rect. With any other layout manager, offsets
 * become zero and nothing is drawn.
 */
package app.subscribe.ui2

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridDividerDecoration(holder: ThemeDrawableHolder) : RecyclerView.ItemDecoration() {
    /**
     * Drawable painted into the gaps; when it is null, getItemOffsets leaves outRect untouched and
     * onDraw draws nothing.
     */
    @JvmField
    val divider: Drawable?

    @JvmField
    var dividerSize: Int

    /**
     * getItemOffsets treats 1 as stacked rows (column gaps plus a bottom gap) and any other value
     * as the transposed layout, while onDraw takes its first branch only for 0.
     */
    @JvmField
    var orientation: Int

    /**
     * Scratch rect refilled for each child in onDraw, so drawing does not allocate a Rect per
     * child.
     */
    @JvmField
    val tempBounds: Rect

    companion object {
        @JvmField
        val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    init {
        this.tempBounds = Rect()
        this.dividerSize = CommonUtils.dpToPxWithAppContext(1)
        this.orientation = 1
        this.divider = holder.divider
        this.dividerSize = holder.spacing
        this.orientation = holder.mode
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (divider != null) {
            val layoutManager = parent.layoutManager
            val spanCount = when (layoutManager) {
                is GridLayoutManager -> layoutManager.spanCount
                is StaggeredGridLayoutManager -> layoutManager.spanCount
                else -> -1
            }
            val size = dividerSize
            // Share of the gaps each item gives up, equal for every column so all cells end the
            // same size: with spanCount 3 and size 30 it is 2 * 30 / 3 = 20.
            val dividerOffset = (spanCount - 1) * size / spanCount
            if (spanCount < 0) {
                outRect.set(0, 0, 0, 0)
                return
            }
            val itemCount = parent.adapter?.itemCount ?: 0
            val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            if (orientation == 1) {
                val remainder = itemCount % spanCount
                val whole = itemCount / spanCount
                // Items in the last row get no bottom spacing.
                val isLastRow = if (remainder > 0) {
                    // With 7 items in 3 spans, whole is 2, so only position 6 (7 > 6) counts as
                    // last row.
                    itemPosition + 1 > whole * spanCount
                } else {
                    // With 6 items in 3 spans the last row is positions 3 to 5, since position + 1
                    // > 3 there.
                    remainder == 0 && itemPosition + 1 > (whole - 1) * spanCount
                }
                if (isLastRow) {
                    // Column c gets left = (size - dividerOffset) * c and right = dividerOffset -
                    // left; for span 3 and size 30 that is 0/20, 10/10 and 20/0, so each
                    // neighbouring right plus left adds up to 30.
                    outRect.left = (size - dividerOffset) * (itemPosition % spanCount)
                    outRect.top = 0
                    outRect.right = dividerOffset - outRect.left
                    outRect.bottom = 0
                } else {
                    outRect.left = (size - dividerOffset) * (itemPosition % spanCount)
                    outRect.top = 0
                    outRect.right = dividerOffset - outRect.left
                    // This bottom gap of size is the space onDraw's bottom divider paints into.
                    outRect.bottom = size
                }
            } else {
                outRect.left = 0
                // The transposed case spreads the same shares over top and bottom, indexed by
                // position % spanCount, and reserves size on the right of every item.
                outRect.top = (size - dividerOffset) * (itemPosition % spanCount)
                outRect.right = size
                outRect.bottom = dividerOffset - outRect.top
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        val spanCount = when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            else -> -1
        }
        if (spanCount < 0) {
            return
        }
        canvas.save()
        val divider = this.divider
        val size = this.dividerSize
        val bounds = this.tempBounds
        // Here each child gets a vertical strip of size on its right and horizontal strips placed
        // by its spot in a group of spanCount consecutive children.
        if (orientation == 0) {
            if (divider != null) {
                val dividerOffset = (spanCount - 1) * size / spanCount
                val childCount = parent.childCount
                // Groups are counted by index among the attached children, not by adapter
                // position.
                for (i in 0 until childCount) {
                    parent.getDecoratedBoundsWithMargins(parent.getChildAt(i), bounds)
                    // The first child of a group gets a dividerOffset strip at its bottom, the
                    // last one at its top, and middle ones half of it at each edge.
                    if (i % spanCount == 0) {
                        divider.setBounds(bounds.left, bounds.bottom - dividerOffset, bounds.right, bounds.bottom)
                        divider.draw(canvas)
                        divider.setBounds(bounds.right - size, bounds.top, bounds.right, bounds.bottom - dividerOffset)
                        divider.draw(canvas)
                    } else if ((i + 1) % spanCount == 0) {
                        divider.setBounds(bounds.left, bounds.top, bounds.right, bounds.top + dividerOffset)
                        divider.draw(canvas)
                        divider.setBounds(bounds.right - size, bounds.top + dividerOffset, bounds.right, bounds.bottom)
                        divider.draw(canvas)
                    } else {
                        val half = dividerOffset / 2
                        divider.setBounds(bounds.left, bounds.top, bounds.right, bounds.top + half)
                        divider.draw(canvas)
                        divider.setBounds(bounds.left, bounds.bottom - half, bounds.right, bounds.bottom)
                        divider.draw(canvas)
                        divider.setBounds(bounds.right - size, bounds.top + half, bounds.right, bounds.bottom - half)
                        divider.draw(canvas)
                    }
                    // A last child that leaves its group unfinished also gets a strip just below
                    // its bounds, outside the item.
                    if (i == childCount - 1 && (i + 1) % spanCount != 0) {
                        divider.setBounds(bounds.left, bounds.bottom, bounds.right, bounds.bottom + dividerOffset)
                        divider.draw(canvas)
                    }
                }
            }
        } else if (divider != null) {
            val dividerOffset = (spanCount - 1) * size / spanCount
            // An adapter must be attached here; the !! throws otherwise.
            val itemCount = parent.adapter!!.itemCount
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val itemPosition = (child.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                parent.getDecoratedBoundsWithMargins(child, bounds)
                val remainder = itemCount % spanCount
                val whole = itemCount / spanCount
                // Every row but the last one gets a bottom divider.
                val drawBottom = if (remainder > 0) {
                    // With 7 items in 3 spans positions 0 to 5 get a bottom divider; with 6 items
                    // only positions 0 to 2 do.
                    itemPosition + 1 <= whole * spanCount
                } else {
                    remainder != 0 || itemPosition + 1 <= (whole - 1) * spanCount
                }
                if (drawBottom) {
                    // The strip of height size lands in the bottom gap reserved by getItemOffsets,
                    // since decorated bounds include that offset.
                    divider.setBounds(bounds.left, bounds.bottom - size, bounds.right, bounds.bottom)
                    divider.draw(canvas)
                }
                // First, last and middle children of a group paint a dividerOffset strip on the
                // right, on the left, or half on each side; with span 3 and size 30 that is 20,
                // 20, or 10 and 10.
                if (i % spanCount == 0) {
                    divider.setBounds(bounds.right - dividerOffset, bounds.top, bounds.right, bounds.bottom)
                    divider.draw(canvas)
                } else if ((i + 1) % spanCount == 0) {
                    divider.setBounds(bounds.left, bounds.top, bounds.left + dividerOffset, bounds.bottom)
                    divider.draw(canvas)
                } else {
                    val half = dividerOffset / 2
                    divider.setBounds(bounds.left, bounds.top, bounds.left + half, bounds.bottom)
                    divider.draw(canvas)
                    divider.setBounds(bounds.right - half, bounds.top, bounds.right, bounds.bottom)
                    divider.draw(canvas)
                }
                // An unfinished last row gets one more strip just past the right edge of its last
                // child.
                if (i == childCount - 1 && (i + 1) % spanCount != 0) {
                    divider.setBounds(bounds.right, bounds.top, bounds.right + dividerOffset, bounds.bottom)
                    divider.draw(canvas)
                }
            }
        }
        // Pairs with save() above; the early return for other layout managers comes before save(),
        // so the two match.
        canvas.restore()
    }
}
