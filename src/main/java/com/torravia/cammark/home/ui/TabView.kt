/*
 * Tab label that draws bold at the large text size when selected and plain at the medium size
 * otherwise. It always measures at the bold large size, so its measured size is the same in both
 * states.
 */
package com.torravia.cammark.home.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.torravia.cammark.R
import com.product.base.ui.FontTextView

class TabView(context: Context, attrs: AttributeSet) : FontTextView(context, attrs) {

    private var selected: Boolean = false

    private var textSize: Float = context.resources.getDimensionPixelOffset(R.dimen.text_size_md).toFloat()

    /**
     * The paint must be restyled here because onMeasure leaves it bold and large; this puts back
     * the selection-dependent style before drawing.
     */
    override fun onDraw(canvas: Canvas) {
        paint.isFakeBoldText = selected
        paint.textSize = textSize
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        paint.isFakeBoldText = true
        paint.textSize = context.resources.getDimensionPixelOffset(R.dimen.text_size_lg).toFloat()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // The base class's selected state is updated first, and the early return skips only the
        // restyling when the tab's own flag already matches.
        if (this.selected == selected) {
            return
        }

        this.selected = selected
        this.textSize = if (selected) {
            context.resources.getDimensionPixelOffset(R.dimen.text_size_lg).toFloat()
        } else {
            context.resources.getDimensionPixelOffset(R.dimen.text_size_md).toFloat()
        }
        paint.isFakeBoldText = selected
        paint.textSize = this.textSize
        requestLayout()
        invalidate()
    }
}
