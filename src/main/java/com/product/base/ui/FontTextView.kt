/*
 * A text view that reads its useFontName attribute when created and then, in init, resets its
 * typeface to the system default while keeping the current style.
 */
package com.product.base.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.product.base.R
import kotlin.jvm.JvmOverloads

open class FontTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    companion object {
        private val FONTS = arrayOf(
                "rubik_medium", "rubik_regular"
        )
    }

    init {
        val fontNames = context.obtainStyledAttributes(attrs, R.styleable.FontTextView)
        // The attribute is an index into FONTS: the default 0 picks the first entry, and an index
        // past the array's end throws.
        var fontName = FONTS[fontNames.getInt(R.styleable.FontTextView_useFontName, 0)]
        fontNames.recycle()
        this.setTypeface(useTypeface, typeface.style)
    }

    private val useTypeface: Typeface
        get() = Typeface.DEFAULT

    /**
     * Marking this final means the call made from init can never reach a subclass override.
     */
    final override fun setTypeface(typeface: Typeface?, style: Int) {
        super.setTypeface(typeface, style)
    }

}
