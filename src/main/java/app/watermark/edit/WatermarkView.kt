package app.watermark.edit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * The screen watermark: its text drawn in rows across the whole view, turned -30 degrees, in a
 * faint white so the photo stays readable. The show area lays it out over its own bounds.
 */
class WatermarkView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Alpha 96 of 255, about 38% opaque.
        color = Color.argb(96, 255, 255, 255)
        textSize = 14 * context.resources.displayMetrics.scaledDensity
    }

    var text: String = ""
        private set

    fun setWatermarkText(text: String) {
        this.text = text
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing to draw before layout or without text.
        if (text.isEmpty() || width <= 0 || height <= 0) return
        // Each copy is spaced by the text width plus three text heights.
        val stepX = paint.measureText(text) + paint.textSize * 3
        val stepY = paint.textSize * 6
        // Rows span the diagonal so the rotated grid leaves no bare corner. For example, 300x400
        // gives 500.
        val diagonal = Math.hypot(width.toDouble(), height.toDouble()).toFloat()
        canvas.save()
        // Rotates about the center, so the covered square stays centered.
        canvas.rotate(-30f, width / 2f, height / 2f)
        var y = (height - diagonal) / 2
        while (y < (height + diagonal) / 2) {
            var x = (width - diagonal) / 2
            while (x < (width + diagonal) / 2) {
                canvas.drawText(text, x, y, paint)
                x += stepX
            }
            y += stepY
        }
        canvas.restore()
    }
}
