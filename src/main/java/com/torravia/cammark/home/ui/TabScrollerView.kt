/*
 * Lays out tab views in one horizontal row and moves the selection by animating the group's scroll
 * offset, not by moving children. onMeasure sizes the row from its children, and onLayout places
 * them around selectedIndex. selectPrevious and selectNext start a Scroller run, and computeScroll
 * applies its frames. After the first selection change, layoutDone freezes child positions, and
 * each change restyles both tabs and reports the new tab's id.
 */
package com.torravia.cammark.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Scroller
import camera.ui.ClickRouter
import com.torravia.cammark.R
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

class TabScrollerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ViewGroup(context, attrs) {

    companion object {
        const val UNSET = 0
    }

    // 屏幕滑动—->对应Tab选中索引
    var selectedIndex = UNSET

    /**
     * Set to childCount - 1 in onLayout; until the first layout it stays 0, so selectNext does
     * nothing.
     */
    private var maxIndex = 0

    private val scroller: Scroller by lazy {
        Scroller(context)
    }

    private var layoutDone = false

    private var scrollFinishListener: OnScrollFinishListener? = null

    private val scrollDuration = 300


    private fun setChildSelectedStyle(curView: TabView) {
        curView.setTextAppearance(R.style.tab_text_selected)
        curView.isSelected = true
    }

    private fun setChildUnSelectedStyle(preView: TabView) {
        preView.setTextAppearance(R.style.tab_text_un_selected)
        preView.isSelected = false
    }

    /**
     * 选择前moveLength个tabView
     */
    fun selectPrevious(moveLength: Int) {
        // Only the starting index is checked, so moveLength must keep selectedIndex - moveLength
        // at 0 or above.
        if (selectedIndex <= 0 || moveLength < 1) {
            return
        }

        val centerXCur: Float
        val centerXPre: Float
        val preIndex = selectedIndex - moveLength
        val texView = getChildAt(preIndex) as TabView
        val curView = getChildAt(selectedIndex) as TabView

        centerXCur = (curView.left + curView.right).div(2f)
        centerXPre = (texView.left + texView.right).div(2f)
        // Distance between the two centers: a tab spanning 440..640 (center 540) moving to one at
        // 240..440 (center 340) gives -200, scrolling the content right by 200 pixels.
        val moveLength = (centerXPre - centerXCur).roundToInt()
        // Starting from finalX rather than currX lets a swipe during a running animation add to
        // where that animation was heading.
        scroller.startScroll(scroller.finalX, 0, moveLength, 0, scrollDuration)
        selectedIndex = preIndex

        setChildUnSelectedStyle(curView)
        setChildSelectedStyle(texView)
        invalidate()
        // Freezes layout; otherwise the next pass would place children around the new
        // selectedIndex while scrollX still holds the animated offset.
        layoutDone = true

        // Called as soon as the animation starts, not when it ends.
        scrollFinishListener?.onScrollFinished(texView.id)
    }

    /**
     * 选择后moveLength个tabView
     */
    fun selectNext(moveLength: Int) {
        if (selectedIndex >= maxIndex || moveLength < 1) {
            return
        }
        val centerXCur: Float
        val centerXNext: Float
        val nextIndex = selectedIndex + moveLength
        val texView = getChildAt(nextIndex) as TabView
        val curView = getChildAt(selectedIndex) as TabView


        centerXCur = (curView.left + curView.right).div(2f)
        centerXNext = (texView.left + texView.right).div(2f)
        val moveLength = (centerXNext - centerXCur).roundToInt()
        scroller.startScroll(scroller.finalX, 0, moveLength, 0, scrollDuration)
        selectedIndex = nextIndex

        setChildUnSelectedStyle(curView)
        setChildSelectedStyle(texView)
        invalidate()
        layoutDone = true

        scrollFinishListener?.onScrollFinished(texView.id)
    }

    override fun computeScroll() {
        // Runs on each draw while the Scroller is active; invalidate requests the next frame until
        // computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (layoutDone) {
            return
        }
        maxIndex = childCount - 1

        //选中tab左移
        var initLeft = 0
        val curChildIdx = selectedIndex
        for (i in 0 until childCount) {
            if (i < curChildIdx) {
                initLeft += getChildAt(i).measuredWidth
            }
        }

        for (i in 0 until childCount) {

            val textView = getChildAt(i) as TabView
            val left: Int
            when (i) {
                curChildIdx -> {
                    val textView = getChildAt(selectedIndex)
                    // With selectedIndex 0, initLeft is 0 and this centers the first tab: a
                    // 1080-wide row and a 200-wide tab give left 440.
                    left = (width - textView.measuredWidth) / 2 - initLeft

                    textView.isSelected = true
                    (textView as TabView).isSelected = true
                }
                else -> {
                    val preView = getChildAt(i - 1)
                    // Each other tab starts where the one before it ended, so in the example above
                    // the next tab begins at 640.
                    left = preView.right
                    textView.isSelected = false
                }
            }
            textView.layout(
                left,
                0,
                left + textView.measuredWidth,
                bottom - top
            )
            // Every child must be a TabView, and each gets a new ClickRouter on every layout pass
            // that gets this far.
            textView.setOnClickListener(ClickRouter(0, this))
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        measureChildren(widthMeasureSpec, heightMeasureSpec)

        // Under AT_MOST the row wraps its children: widths 200, 240 and 200 with heights 48, 52
        // and 48 measure as 640 by 52, not capped at the spec size.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            widthSpecSize = 0
            heightSpecSize = 0
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                widthSpecSize += view.measuredWidth
                heightSpecSize = heightSpecSize.coerceAtLeast(view.measuredHeight)
            }
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            widthSpecSize = 0
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                widthSpecSize += view.measuredWidth
            }
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            heightSpecSize = 0
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                heightSpecSize = heightSpecSize.coerceAtLeast(view.measuredHeight)
            }
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize)
    }

    fun setOnScrollFinishListener(listener: OnScrollFinishListener) {
        this.scrollFinishListener = listener
    }

    interface OnScrollFinishListener {
        fun onScrollFinished(tabViewId: Int)
    }
}
