/*
 * Converts dp to pixels with the display density cached on first use, and reads the default
 * display's height.
 */
package app.common

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtils {
    private var density = 0f

    @JvmStatic
    fun dpToPx(context: Context, value: Float): Int {
        if (value <= 0) return 0
        if (density == 0f) {
            density = context.resources.displayMetrics.density
        }
        // Adds 0.5 to round to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which
        // truncates to 28.
        return (value * density + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        val dm = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getMetrics(dm)
        return dm.heightPixels
    }
}
