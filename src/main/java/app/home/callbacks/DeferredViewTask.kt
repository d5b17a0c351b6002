/*
 * Runs one of two deferred jobs chosen by kind: kind 0 re-applies the watermark position from a
 * height stored in an IntRef, and any other kind feeds a touch event into the camera filter
 * renderer's split-swipe gesture. The untyped arguments are cast inside run, so kind 0 needs
 * (IntRef, HomeActivity) and other kinds need (GLCameraView, MotionEvent), or the cast throws
 * ClassCastException.
 */
package app.home.callbacks

import android.view.MotionEvent
import com.torravia.cammark.home.HomeActivity
import com.melody.opengl.camerax.GLCameraView
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.common.ScreenUtils

// 延迟执行的视图任务
class DeferredViewTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val watermarkHeight = first as Ref.IntRef
                val activity = second as HomeActivity
                // A height of 0 or less leaves the watermark where it is; with a screen height of
                // 2400 and a stored height of 900, positionWatermark gets 1500.
                if (watermarkHeight.element > 0) {
                    activity.binding.watermarkSuit.foregroundLayout.positionWatermark(
                        ScreenUtils.getScreenHeight(activity) - watermarkHeight.element
                    )
                }
            }

            else -> {
                val cameraView = first as GLCameraView
                val event = second as MotionEvent
                val manager = cameraView.filterCaptureManager
                val renderer = manager.filterRenderer
                // This task sets splitEnabled on release, and from then on every event is ignored
                // here until other code clears it.
                if (renderer.splitEnabled) return

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        renderer.lastChangeTime = System.currentTimeMillis()
                        // pendingIndex holds the x where the finger went down; -1 means no gesture
                        // is active.
                        renderer.pendingIndex = event.x.toInt()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (renderer.pendingIndex != -1) {
                            renderer.touchX = if (event.x.toInt() > renderer.pendingIndex) 1 else -1
                            renderer.splitX = abs(event.x.toInt() - renderer.pendingIndex)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // A release without a tracked down, or with zero distance, starts no
                        // animation.
                        if (renderer.pendingIndex != -1 && renderer.splitX != 0) {
                            renderer.splitEnabled = true
                            renderer.pendingIndex = -1
                            val elapsed =
                                System.currentTimeMillis() - renderer.lastChangeTime < 200
                            val slightSwipe = renderer.splitX > 50
                            val threshold = renderer.splitX > renderer.screenWidth / 4
                            // This reads as (quick and over 50 px) or past a quarter of the width.
                            // With screenWidth 1080, a 60 px flick in 150 ms completes, a 60 px
                            // drag over 500 ms does not, and any swipe past 270 px does.
                            val complete = when {
                                elapsed and slightSwipe or threshold -> true
                                else -> false
                            }

                            val scroller = renderer.scroller
                            val remaining =
                                renderer.screenWidth - renderer.splitX
                            // Completing scrolls on from splitX to the full width, for example
                            // from 300 by 780 to 1080; otherwise it scrolls back to 0 by -splitX.
                            if (complete) {
                                scroller.startScroll(
                                    renderer.splitX,
                                    0,
                                    remaining,
                                    0,
                                    (1 - renderer.splitX / renderer.screenWidth) * 100
                                )
                            } else {
                                scroller.startScroll(
                                    renderer.splitX,
                                    0,
                                    -renderer.splitX,
                                    0,
                                    renderer.splitX / renderer.screenWidth * 100
                                )
                            }

                            renderer.dirty = complete
                        }
                    }
                }
            }
        }
    }
}
