/*
 * Draws a divider between RecyclerView items in vertical or horizontal lists. Orientation,
 * drawable and thickness are read once from a LinearDividerConfig at construction. getItemOffsets
 * reserves dividerSize pixels after every item except the adapter's last one: below the item in
 * vertical lists, to its right otherwise. onDraw then paints the drawable into that gap, using
 * each child's decorated bounds.
 */
package app.subscribe.ui2

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration2(builder: LinearDividerConfig) : RecyclerView.ItemDecoration() {

    companion object {
        val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    private val orientation: Int
    private val divider: Drawable
    private val dividerSize: Int
    /**
     * Scratch rectangle that getDecoratedBoundsWithMargins refills for each child while drawing,
     * so no Rect is allocated per item.
     */
    private val bounds = Rect()

    init {
        this.orientation = builder.orientation
        this.divider = builder.divider
        this.dividerSize = builder.dividerSize
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val currentPosition = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (orientation == RecyclerView.VERTICAL) {  //RecyclerView垂直方向
            if (currentPosition == parent.getChildAdapterPosition(view)) {
                // Example: with 5 items, positions 0–3 get dividerSize of bottom space and
                // position 4 gets none, so the list ends without a trailing gap.
                if (currentPosition == count - 1) {
                    outRect.set(0, 0, 0, 0)
                } else {
                    outRect.set(0, 0, 0, dividerSize)
                }
            }
        } else {  //RecyclerView水平方向
            // Every orientation value other than VERTICAL lands here, and the reserved space goes
            // on the right edge instead of the bottom.
            if (currentPosition == count - 1) {
                outRect.set(0, 0, 0, 0)
            } else {
                outRect.set(0, 0, dividerSize, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing is drawn until a layout manager is attached.
        if (parent.layoutManager == null) {
            return
        }
        if (orientation == RecyclerView.VERTICAL) {  //RecyclerView垂直方向
            drawVertical(c, parent)
        } else {  //RecyclerView水平方向
            drawHorizontal(c, parent)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        // save and restore bracket the clipRect below, so the clip does not carry over to later
        // drawing on the same canvas.
        canvas.save()
        val left: Int
        val right: Int
        // When the list clips to its padding, the divider spans only the content width and is
        // clipped to the padded area; otherwise it spans the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // The check uses the index among attached children, so the last view currently laid
            // out gets no divider drawn.
            if (i != childCount - 1) { //不是最后一条Item  才绘制
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // The divider ends at the decorated bottom edge, inside the space that
                // getItemOffsets reserved, and follows translationY while the item animates.
                // Example: bottom 300, translationY 0 and dividerSize 2 give top 298 and bottom
                // 300.
                val bottom = bounds.bottom + Math.round(child.translationY)
                val top = bottom - dividerSize
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(parent.paddingLeft, top, parent.width - parent.paddingRight, bottom)
        } else {
            top = 0
            bottom = parent.height
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // This is the same placement as the vertical case, turned sideways: the divider ends
            // at the decorated right edge and follows translationX.
            val right = bounds.right + Math.round(child.translationX)
            val left = right - dividerSize
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }
}
