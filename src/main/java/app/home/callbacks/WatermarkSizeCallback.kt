package app.home.callbacks

import app.common.ScreenUtils
import com.torravia.cammark.home.HomeActivity

/**
 * The watermark is moved up, if need be, to stay above an editor bottomY high at the bottom of
 * the screen.
 */
class WatermarkSizeCallback(private val activity: HomeActivity) : (Int) -> Unit {
    override fun invoke(bottomY: Int) {
        activity.run {
            binding.watermarkSuit.foregroundLayout.positionWatermark(
                ScreenUtils.getScreenHeight(this) - bottomY
            )
        }
    }
}
