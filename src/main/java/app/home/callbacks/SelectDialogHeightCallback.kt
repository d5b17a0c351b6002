/*
 * Records the picker dialog's height and moves the watermark to screen height minus that height,
 * for example 2400 − 800 = 1600. A DeferredViewTask given the same IntRef can repeat this later.
 */
package app.home.callbacks

import com.torravia.cammark.home.HomeActivity
import kotlin.jvm.internal.Ref
import app.common.ScreenUtils

class SelectDialogHeightCallback(
    private val activity: HomeActivity,
    private val heightRef: Ref.IntRef,
) : (Int) -> Unit {

    override fun invoke(dialogHeight: Int) {
        heightRef.element = dialogHeight
        activity.binding.watermarkSuit.foregroundLayout.positionWatermark(
            ScreenUtils.getScreenHeight(activity) - dialogHeight
        )
    }
}
