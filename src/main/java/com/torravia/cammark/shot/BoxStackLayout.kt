/*
 * Draws one square box for each picture of a collage in a grid, with a full-width box above it
 * when there is a header. setup must run before anything shows, because with no pictures or no
 * width onDraw draws nothing. Every change of position goes through moveTo, which clamps the index
 * and redraws. Boxes before currentIndex are filled, the box at it gets a thick amber outline, and
 * the rest get a thin white one.
 */
package com.torravia.cammark.shot

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The continuous-shot hint: one box for each picture of the collage, laid out in its columns under
 * a header box when the collage has a header. Boxes before currentIndex are taken, the box at
 * currentIndex is the one the next shot fills.
 */
class BoxStackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    companion object {
        /**
         * Resets the index to 0 and removes the view from layout.
         */
        fun disappear(view: BoxStackLayout) {
            view.clear()
            view.visibility = GONE
        }
    }

    var currentIndex = 0
    private var columns = 1
    private var pictures = 0
    private var hasHead = false
    private val box = RectF()
    private val gap = resources.displayMetrics.density * 2
    private val takenPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xCCFFFFFF.toInt() }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xCCFFFFFF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = gap / 2
    }
    private val currentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFB300.toInt()
        style = Paint.Style.STROKE
        strokeWidth = gap
    }

    /** headCode 0 is a collage without header. */
    fun setup(columnCount: Int, pictures: Int, headCode: Int) {
        // At least one column, so the row count and cell size never divide by zero.
        columns = columnCount.coerceAtLeast(1)
        this.pictures = pictures
        hasHead = headCode != 0
        moveTo(currentIndex.coerceAtMost(pictures), false)
    }

    fun updateCount(count: Int) = moveTo(count, false)

    fun clear() = moveTo(0, false)

    fun animtToNext() = moveTo(currentIndex + 1, true)

    fun moveTo(index: Int, animate: Boolean) {
        // Clamped to 0..pictures. An index equal to pictures means every box is filled and none is
        // current, and a negative picture count pins the index to 0.
        currentIndex = index.coerceIn(0, pictures.coerceAtLeast(0))
        if (animate) {
            alpha = 0.5f
            animate().alpha(1f).setDuration(200).start()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (pictures <= 0 || width == 0) return
        // Rows round up, plus one for the header: 5 pictures in 3 columns with a header give 2 + 1
        // = 3 rows.
        val rows = (pictures + columns - 1) / columns + if (hasHead) 1 else 0
        // Cells are square and sized by whichever of width or height is tighter, with gap left for
        // the outer edge.
        val cell = minOf((width - gap) / columns, (height - gap) / rows)
        var top = gap
        if (hasHead) {
            box.set(gap, top, columns * cell, top + cell - gap)
            canvas.drawRect(box, emptyPaint)
            top += cell
        }
        for (i in 0 until pictures) {
            val left = gap + (i % columns) * cell
            val y = top + (i / columns) * cell
            box.set(left, y, left + cell - gap, y + cell - gap)
            canvas.drawRect(box, when {
                i < currentIndex -> takenPaint
                i == currentIndex -> currentPaint
                else -> emptyPaint
            })
        }
    }
}
