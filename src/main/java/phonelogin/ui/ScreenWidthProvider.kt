/*
 * Returns the screen width in pixels, or 0 when PhoneLoginHelper has no application.
 */
package phonelogin.ui

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.callaren.phonelogin.PhoneLoginHelper

internal object ScreenWidthProvider : () -> Int {
    override fun invoke(): Int {
        val application = PhoneLoginHelper.application
        val widthPixels = application?.run {
            val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // On Android R and later the current window bounds are used; older versions use the
            // display's real size, which includes system decoration areas.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager.currentWindowMetrics.bounds.width()
            } else {
                val screenSize = Point()
                windowManager.defaultDisplay.getRealSize(screenSize)
                screenSize.x
            }
        } ?: 0
        return widthPixels
    }
}
