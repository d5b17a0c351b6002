package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/** Draws [drawable] in place of the spanned characters, as a square the height of the text (the renewal help icon). */
class RoundedBackgroundSpan(private val drawable: Drawable) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val metrics = paint.fontMetricsInt
        // The width equals the text height: an ascent of -40 and a descent of 10 give 50 px. fm is
        // left as it is, so the line keeps the font's own height.
        return metrics.descent - metrics.ascent
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val metrics = paint.fontMetricsInt
        val size = metrics.descent - metrics.ascent
        drawable.setBounds(0, 0, size, size)
        // save and restore keep the translate from shifting whatever is drawn next.
        canvas.save()
        // y is the baseline, and ascent is negative, so this moves up to the text top and the
        // square spans ascent to descent.
        canvas.translate(x, (y + metrics.ascent).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
