/*
 * Animates a BannerIndicator's dots while its pager scrolls. As the offset grows, the dot at
 * position shrinks from ratio times dotsSize back to dotsSize and the next dot grows by the same
 * amount. The two colours are also blended between the selected and normal colours. lastPosition
 * and lastNextPosition remember the pair changed by the previous call. This lets dots left
 * enlarged by a skip or a wrap-around be put back through resetDot.
 */
package app.subscribe.ui2

import banner.LoopBannerPager
import com.lib.banner.indictor.BannerGradientDrawable
import com.lib.banner.indictor.BannerIndicator

class DotIndicatorAnimator(
    val indicator: BannerIndicator
) {

    /**
     * -1 means no scroll has been seen yet, and this skips the cleanup pass on the first call.
     */
    var lastPosition = -1
    var lastNextPosition = -1

    /**
     * 将圆点还原为默认大小
     */
    fun resetDot(i: Int) {
        // i must be a valid index into indicator.dots, because nothing here checks it.
        val view = indicator.dots[i]
        view.layoutParams.width = indicator.dotsSize.toInt()
        view.requestLayout()
        indicator.updateDot(i)
    }

    /**
     * 根据滑动偏移更新当前与下一个圆点的宽度和颜色
     * @param positionOffset 当前positon的偏移
     */
    fun onPageScrolled(positionOffset: Float, position: Int) {
        var positionOffset = positionOffset
        val totalCount = indicator.dots.size

        if (position == totalCount - 1) {
            positionOffset -= 0.0001f
        }

        // The next index wraps to 0 after the last dot: with 4 dots, position 3 gives nextPosition
        // 0.
        val nextPosition =
            if (indicator.dots.size == 0) 0 else (position + 1) % indicator.dots.size

        if (position < 0) return

        /**
         * 获取当前需要改变的圆点
         */
        val dot = indicator.dots[position]
        // 左边的大小
        val layoutWidth = indicator.dotsSize +
                (indicator.ratio - 1) * indicator.dotsSize * (1 - positionOffset)

        // Example: dotsSize 10, ratio 3 and offset 0.25 give 10 + 2*10*0.75 = 25 for this dot and
        // 10 + 2*10*0.25 = 15 for the next. The two widths always add up to dotsSize*(ratio+1).
        dot.layoutParams.width = layoutWidth.toInt()

        dot.requestLayout()
        if (nextPosition >= 0 && nextPosition <= indicator.dots.size - 1) {

            /**
             * 获取下一个需要改变的圆点
             */
            val nextDot = indicator.dots[nextPosition]
            // 右边的大小
            val nextLayoutWidth =
                (indicator.dotsSize + (indicator.ratio - 1) * indicator.dotsSize * positionOffset).toInt()
            nextDot.layoutParams.width = nextLayoutWidth
            nextDot.requestLayout()
            // Both casts assume that every dot's background is a BannerGradientDrawable.
            val dotDrawable = dot.background as BannerGradientDrawable
            val nextDotDrawable = nextDot.background as BannerGradientDrawable
            // When the selected and normal colours are the same, the blend is skipped and the
            // drawables keep their current colour.
            if (indicator.selectedDotColor != indicator.dotsColor) {
                // argbEvaluator goes from the first colour at offset 0 to the second at offset 1.
                // This dot fades from selected to normal, while the next dot fades the other way.
                val tempDotsColor = indicator.argbEvaluator.evaluate(
                    positionOffset,
                    indicator.selectedDotColor,
                    indicator.dotsColor
                ) as Int
                val tempSelectedDotColor = indicator.argbEvaluator.evaluate(
                    positionOffset,
                    indicator.dotsColor,
                    indicator.selectedDotColor
                ) as Int
                nextDotDrawable.setColor(tempSelectedDotColor)
                // In loop mode, a dot at or before the pager's current position stays fully
                // selected instead of fading. Here pager must be a non-null LoopBannerPager.
                if (indicator.isLoop && position <= (indicator.pager!! as LoopBannerPager).getCurrentPosition()) {
                    dotDrawable.setColor(indicator.selectedDotColor)
                } else {
                    dotDrawable.setColor(tempDotsColor)
                }
            }
        }
        indicator.invalidate()
        // When position has moved past lastPosition, the dots from lastPosition up to, but not
        // including, position go back to normal size.
        if (lastPosition != -1) {
            if (position > lastPosition) {
                for (i in lastPosition until position) {
                    resetDot(i)
                }
            }
            if (nextPosition < lastNextPosition) {
                // Wrap-around case: with 4 dots, moving from next 3 to next 0 resets dots 0
                // through 2.
                if (nextPosition == 0) {
                    for (i in 0 until lastNextPosition) {
                        resetDot(i)
                    }
                } else {
                    // Otherwise the pager moved backwards. The old next dot and every dot after
                    // the new next, up to the old next, are reset.
                    resetDot(lastNextPosition)
                    for (i in nextPosition + 1..lastNextPosition) {
                        resetDot(i)
                    }
                }
            }
        }
        lastPosition = position
        lastNextPosition = nextPosition
    }
}
