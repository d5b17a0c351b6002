/*
 * Hosts a TabScrollerView with id camera_mode_scroller and turns horizontal swipes anywhere on
 * this layout into one-step tab moves. The scroller reports the selected tab id back through
 * onScrollFinished, which maps it to a CameraMode for the mode listener. onLayout checks that the
 * scroller exists and has the right type, then registers this view as its listener.
 */
package com.torravia.cammark.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import camera.ui.CameraMode
import com.torravia.cammark.R
import kotlin.math.abs

/**
 * 相机
 */
class TabSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), TabScrollerView.OnScrollFinishListener {

    private var modeSwitchListener: OnModeSwitchListener? = null
    private var scrollEnabled = true
    private val viewConfiguration: ViewConfiguration = ViewConfiguration.get(context)
    private val tabScrollerView: TabScrollerView by lazy { findViewById<TabScrollerView>(R.id.camera_mode_scroller) }

    init {
        this.isFocusable = true
        // Being clickable makes the base onTouchEvent consume ACTION_DOWN, so the ACTION_UP that
        // decides the swipe still reaches this view.
        this.isClickable = true
    }

    interface OnModeSwitchListener {
        fun onModeSelected(mode: CameraMode)
    }

    override fun onScrollFinished(tabViewId: Int) {
        when (tabViewId) {
            R.id.tv_camera_photo -> modeSwitchListener?.onModeSelected(CameraMode.Mode_Photo)
            R.id.tv_camera_video -> modeSwitchListener?.onModeSelected(CameraMode.Mode_Video)
            else -> modeSwitchListener?.onModeSelected(CameraMode.Mode_Shot)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val radioGroup = findViewById<View>(R.id.camera_mode_scroller)
            ?: throw IllegalArgumentException("You must contains : R.id.camera_mode_scroller!")

        if (radioGroup !is TabScrollerView) {
            throw IllegalArgumentException("Must use RadioGroup!!")
        }
        // Runs on every layout pass, and each repeat replaces the listener with this same view.
        tabScrollerView.setOnScrollFinishListener(this@TabSwitchView)
    }

    private var downX: Float = 0f
    private var upX: Float = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!scrollEnabled) return super.onTouchEvent(event)
        event?.run {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = x
                    y
                }
                MotionEvent.ACTION_UP -> {
                    upX = x
                    val upY = y
                    // Only horizontal travel beyond the touch slop counts: with a slop of 24, a
                    // down at 500 and an up at 420 gives -80, a left swipe, so the next tab is
                    // selected.
                    if (abs(upX - downX) > viewConfiguration.scaledTouchSlop) {
                        if (upX - downX > 0) {
                            //向右滑动
                            tabScrollerView.selectPrevious(1)
                        } else {
                            //向左滑动
                            tabScrollerView.selectNext(1)
                        }
                    }
                }
                else -> {
                }
            }
        }
        return super.onTouchEvent(event)
    }


    fun setOnModeSwitchListener(listener: OnModeSwitchListener?) {
        modeSwitchListener = listener
        //默认执行拍照模式点击事件
        listener?.run {
            // The mode is reported at once, before any swipe, so the listener starts in photo
            // mode.
            onModeSelected(CameraMode.Mode_Photo)
        }
    }

    fun setScrollEnable(enable: Boolean) {
        scrollEnabled = enable
    }
}
