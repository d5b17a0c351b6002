package app.home.callbacks

import app.common.ScreenUtils
import com.torravia.cammark.home.HomeActivity

/**
 * Size bar gets the space between bottomY and the bottom of the screen.
 */
class WatermarkSizeCallback(private val activity: HomeActivity) : (Int) -> Unit {
    override fun invoke(bottomY: Int) {
        activity.run {
            binding.watermarkSuit.binding.sizeBar.setSize(
                ScreenUtils.getScreenHeight(this) - bottomY
            )
        }
    }
}
