package app.util2

import android.content.Context

object DpUtils {
    // Screen density, read once on first use
    private var density = 0f
    @JvmStatic
    fun dpToPx(ctx: Context, dp: Float): Int {
        if (dp <= 0f) return 0
        if (density == 0f) density = ctx.resources.displayMetrics.density
        // Adding 0.5 rounds to nearest, so 1.5dp at density 3 gives 5px.
        return (dp * density + 0.5f).toInt()
    }
}
