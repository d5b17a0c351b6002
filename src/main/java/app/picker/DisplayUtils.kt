package app.picker

import android.content.Context
import kotlin.jvm.JvmStatic

internal object DisplayUtils {

    /**
     * Cached on the first call and reused afterwards, so later changes in density are never picked
     * up.
     */
    private var density: Float = 0f

    /**
     * Converts DP to its equivalent number of pixels in the context
     *
     * @param context the context to get the screen density scale
     * @param dp the value in dp to convert into pixels
     * @return *dp* number of pixels that *dp* is equivalent to in the screen context
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        // Zero or negative dp always returns 0.
        if (dp <= 0f) {
            return 0
        }
        if (density == 0f) {
            density = context.resources.displayMetrics.density
        }

        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 28.0, so 28 px.
        return (dp * density + 0.5f).toInt()
    }
}
