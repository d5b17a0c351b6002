/*
 * Reports a height in pixels using PhoneLoginHelper's application, or 0 when no application is
 * set.
 */
package phonelogin.ui

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.callaren.phonelogin.PhoneLoginHelper

internal object ScreenHeightGetter : () -> Int {
    override fun invoke(): Int {
        val ctx = PhoneLoginHelper.application ?: return 0
        val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // API 30 and later read the current window bounds; older versions read the display's real
        // size, which includes the system bars.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            wm.currentWindowMetrics.bounds.height()
        } else {
            @Suppress("DEPRECATION")
            val d = wm.defaultDisplay
            val pt = Point()
            @Suppress("DEPRECATION")
            d.getRealSize(pt)
            pt.y
        }
    }
}
