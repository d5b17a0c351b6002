/*
 * A spacer view that fills the width it is given and is exactly as tall as the system status bar.
 * The height is worked out once at construction and reused on every measure.
 */
package com.torravia.cammark.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.common.StatusBarUtils as StatusBarHelper
import kotlin.math.roundToInt

class StatusBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    private var barHeight: Int = 0
    init {
        val dfStatusBarHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics
        ).roundToInt()

        // Layout previews use the 20dp default instead of asking the helper.
        barHeight = if (isInEditMode) {
            dfStatusBarHeight
        } else {
            StatusBarHelper.getStatusBarHeight(context)
        }

        // A zero from the helper falls back to 20dp, for example 60px at density 3.0.
        if (barHeight == 0) {
            barHeight = dfStatusBarHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an EXACTLY spec, getDefaultSize returns barHeight whatever height the parent
        // offered.
        val heightSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY)
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(barHeight, heightSpec)
        )
    }
}
