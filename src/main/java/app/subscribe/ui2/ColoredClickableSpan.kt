/*
 * Base class for clickable text spans drawn in one color with no underline or shadow; subclasses
 * supply only onClick.
 */
package app.subscribe.ui2

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan

/** 颜色通用 ClickableSpan */
abstract class ColoredClickableSpan(val color: Int) : ClickableSpan() {
    constructor() : this(0xFF2782FF.toInt())

    /**
     * Final, so every subclass keeps this styling. The super call's underline is then turned off.
     */
    final override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
        ds.clearShadowLayer()
    }

    /** 使用默认灰色 */
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Any?) : this(Color.parseColor("#666666"))
}
