/*
 * A FrameLayout that clips its children to its own bounds, with the top two corners rounded by
 * 12dp and the bottom corners square.
 */
package com.torravia.cammark.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import kotlin.math.roundToInt

/**
 * 圆角布局
 */
class RoundLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private val clipPath: Path = Path()
    private val bounds: RectF = RectF()


    init {
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // Recomputed on every draw and rounded to whole pixels; at density 2.0, 12dp gives 24px.
        val radius: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics
        ).roundToInt().toFloat()
        clipPath.reset()
        bounds[0f, 0f, width.toFloat()] = height.toFloat()
        // only the top corners are rounded
        clipPath.addRoundRect(bounds, floatArrayOf(
            radius, radius, radius, radius, 0f, 0f, 0f, 0f
        ), Path.Direction.CCW)
        // Clipping comes before super.dispatchDraw so the children are drawn inside the path.
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }
}
