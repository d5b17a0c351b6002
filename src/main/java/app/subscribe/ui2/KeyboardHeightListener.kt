/*
 * Resizes a content view so it stays above the soft keyboard. On each global layout pass it
 * measures the visible frame of the watcher's content child and, only when that height differs
 * from the last one handled, derives the hidden area from the screen height, the visible height
 * and the status bar height. It then sets the content layout height and stores the new visible
 * height in the watcher's pendingHeight. The watcher's contentChild and contentLayoutParams must
 * be set before this runs.
 */
package app.subscribe.ui2

import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import android.content.Context
import android.content.res.Resources
import com.base.subscribe.SubInitManager

class KeyboardHeightListener(target: KeyboardHeightWatcher): ViewTreeObserver.OnGlobalLayoutListener {
    private val target: KeyboardHeightWatcher = target

    override fun onGlobalLayout() {
        val watcher = target

        val activity = watcher.activity

        val rect = Rect()
        // The visible display frame leaves out the area covered by the keyboard, so its height
        // shrinks while the keyboard is up.
        watcher.contentChild!!.getWindowVisibleDisplayFrame(rect)

        val visibleHeight = rect.bottom - rect.top

        // Skipping an unchanged height keeps the resize from being reapplied on every layout pass,
        // including the pass caused by requestLayout below.
        if (visibleHeight != watcher.pendingHeight) {
            val appContext = SubInitManager.appContext

            var screenHeight: Int

            if (appContext != null) {
                val systemService = appContext.getSystemService(Context.WINDOW_SERVICE)!!
                val windowManager = systemService as WindowManager

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = windowManager.getCurrentWindowMetrics()
                    val bounds = windowMetrics.getBounds()
                    screenHeight = bounds.height()
                } else {
                    val display = windowManager.getDefaultDisplay()
                    val point = Point()
                    display.getRealSize(point)
                    screenHeight = point.y
                }
            } else {
                // With no app context the screen height is 0, so the difference goes negative, the
                // keyboard is never detected and the layout height is set to 0.
                screenHeight = 0
            }
            var heightDifference = screenHeight - visibleHeight

            // Like the first lookup, this one tolerates a missing app context and then reads the
            // status bar height from the system resources.
            val systemService2 = appContext?.getSystemService(Context.WINDOW_SERVICE)
            val windowManager2 = systemService2 as WindowManager?
            var statusBarHeight: Int

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && windowManager2 != null) {
                val windowMetrics = windowManager2.getCurrentWindowMetrics()
                val insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.statusBars())
                statusBarHeight = insets.top
            } else {
                val resources = Resources.getSystem()
                val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    statusBarHeight = resources.getDimensionPixelSize(resourceId)
                } else {
                    statusBarHeight = 0
                }
            }

            // Taking off the status bar keeps it from being counted as space hidden by the
            // keyboard.
            heightDifference -= statusBarHeight

            // A hidden area larger than a quarter of the screen is taken as the soft keyboard
            val isKeyboardShowing = heightDifference > screenHeight / 4

            val layoutParams = watcher.contentLayoutParams!!

            // For example, a 2400 px screen, a 1300 px visible frame and a 100 px status bar give
            // a difference of 1000, above 600, so the height becomes 1400.
            if (isKeyboardShowing) {
                layoutParams.height = (screenHeight - heightDifference)
            } else {
                layoutParams.height = (screenHeight)
            }

            watcher.contentChild!!.requestLayout()

            watcher.pendingHeight = visibleHeight
        }
    }
}
