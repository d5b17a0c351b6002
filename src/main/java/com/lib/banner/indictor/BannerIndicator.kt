package com.lib.banner.indictor

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import app.subscribe.ui2.DotIndicatorAnimator
import banner.LoopBannerPager

/**
 * Dots under a looping banner, one per real page: the selected dot is [ratio] times as wide and in
 * [selectedDotColor]; while the pages scroll the two dots involved change width and colour step by
 * step (DotIndicatorAnimator).
 */
class BannerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val dots = ArrayList<ImageView>()
    /**
     * Kept in pixels: at density 3 this is 18 px, and the 12 px spacing is split as 6 px on each
     * side of a dot.
     */
    var dotsSize: Float = 6 * resources.displayMetrics.density
    var dotsSpacing: Float = 4 * resources.displayMetrics.density
    /**
     * The selected dot's width: 18 px × 2.5 = 45 px at density 3.
     */
    var ratio: Float = 2.5f
    private var dotColor: Int = Color.parseColor("#33000000")
    private var selectedColor: Int = Color.parseColor("#FF2782FF")
    val dotsColor: Int get() = dotColor
    val selectedDotColor: Int get() = selectedColor
    val argbEvaluator = ArgbEvaluator()
    var isLoop: Boolean = true
    var attached: Boolean = false

    private var boundPager: LoopBannerPager? = null
    val pager: LoopBannerPager? get() = boundPager
    private val animator = DotIndicatorAnimator(this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Does not rebuild the dots; refreshDots must follow for the count to match the pager.
     */
    fun setPager(pager: LoopBannerPager) {
        boundPager = pager
        // The animator takes the offset first and the position second.
        pager.addOnPageScrolled { position, offset -> animator.onPageScrolled(offset, position) }
    }

    fun setDotsColor(color: Int) {
        dotColor = color
        refreshDots()
    }

    fun setSelectedDotColor(color: Int) {
        selectedColor = color
        refreshDots()
    }

    /** Rebuilds one dot per real page of the pager. */
    fun refreshDots() {
        // Without a pager the count is 0, and every dot is removed.
        val count = boundPager?.count ?: 0
        while (dots.size < count) {
            val dot = ImageView(context)
            // Size and margins are fixed when a dot is built; later changes to dotsSize reach
            // existing dots only through updateDot's width.
            val params = LayoutParams(dotsSize.toInt(), dotsSize.toInt())
            params.marginStart = (dotsSpacing / 2).toInt()
            params.marginEnd = (dotsSpacing / 2).toInt()
            dot.layoutParams = params
            dot.background = BannerGradientDrawable(dotsColor, dotsSize / 2)
            dots.add(dot)
            addView(dot)
        }
        while (dots.size > count) {
            // Surplus dots are taken off the end.
            removeView(dots.removeAt(dots.size - 1))
        }
        for (i in dots.indices) {
            refreshDot(i)
        }
    }

    fun refreshDot(index: Int) = updateDot(index)

    /** Gives dot [index] its resting look: wide and selected when its page shows. */
    fun updateDot(index: Int) {
        val dot = dots.getOrNull(index) ?: return
        // Without a pager no dot counts as selected.
        val selected = index == boundPager?.getCurrentPosition()
        // Truncated to whole pixels, e.g. 45.0 becomes 45.
        dot.layoutParams.width = (if (selected) dotsSize * ratio else dotsSize).toInt()
        dot.requestLayout()
        (dot.background as? BannerGradientDrawable)?.setColor(if (selected) selectedDotColor else dotsColor)
    }
}
